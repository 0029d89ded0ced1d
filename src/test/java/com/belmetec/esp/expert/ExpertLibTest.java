/*
 * Robolectric tests that add experts through a backend post and then drive the expert list, the
 * expert detail and the government home fragment, checking the intents they start and the text
 * they show. Each test starts the backend and signs in with team 1 in setUp, before any screen is
 * built. The first test follows one expert from a click on its list row to the detail screen, and
 * then to a user page opened by the chat row. The second adds two experts under one department and
 * reads the department statistics list.
 */
package com.belmetec.esp.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.expert.expert_detail.ExpertDetailActivity;
import com.belmetec.esp.expert.home_gov_expert.HomeGovExpertFragment;
import com.belmetec.esp.expert.model.ExpertListBean;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 专家库：平台的专家列在专家库里，点开显示该专家的详情，联系时进入专家的用户页；政府的专家库首页按部门统计专家。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExpertLibTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void listedExpertIsShownAndContacted() {
        // The nanoTime suffix is kept below 100000 and makes the name unique to this run, so the
        // list lookup matches only this test's expert even if experts from earlier runs are still
        // in the backend.
        String name = "李工" + System.nanoTime() % 100000;
        TestSupport.post("https://api.service.example/api-wes/admin/specialist/addSpecialist",
                TestSupport.record("specialistName", name, "specialistLevel", 2, "specialistLevelName", "高级专家",
                        "specialistUserId", "4401"));

        ExpertLibActivity activity = Robolectric.buildActivity(ExpertLibActivity.class).setup().get();
        ExpertListBean expert = TestSupport.waitForItem(activity.getWindow().getDecorView(), R.id.rv_list,
                ExpertListBean::getSpecialistName, name);

        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's item-click listener directly at the expert's position instead of
        // tapping a view, so no layout pass is needed before the click.
        adapter.getOnItemClickListener().onItemClick(adapter, list, adapter.getData().indexOf(expert));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen learns which expert to show only from the id extra, so that extra must
        // equal the listed bean's id.
        assertEquals(expert.getId(), opened.getStringExtra("id"));

        // Builds the detail from the exact intent the list started, so the test runs on what the
        // list really passed.
        ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, opened).setup().get();
        TextView shownName = detail.findViewById(R.id.tv_expert_name);
        TestSupport.waitUntil("the expert's detail is shown", () -> name.equals(shownName.getText().toString()));
        // 联系: a government user goes straight to the expert's user page.
        detail.findViewById(R.id.rl_chat).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The user page is named by a string because its class is not imported here, and its
        // user_id extra must carry the specialistUserId added above.
        assertEquals("com.brarerix.common.user_info.userinfo.UserInfoActivity", chat.getComponent().getClassName());
        assertEquals("4401", chat.getStringExtra("user_id"));
    }

    @Test
    public void governmentHomeCountsTheExpertsByDepartment() {
        String department = "市发改委" + System.nanoTime() % 100000;
        // Adds two experts, at levels 1 and 2, under the same department id and name, so that
        // department's row should read 2.
        for (int level = 1; level <= 2; level++) {
            TestSupport.post("https://api.service.example/api-wes/admin/specialist/addSpecialist",
                    TestSupport.record("specialistName", "专家" + level, "specialistLevel", level,
                            "departmentId", 501, "departmentName", department));
        }

        FragmentActivity host = TestSupport.show(FragmentActivity.class, new Intent());
        HomeGovExpertFragment home = HomeGovExpertFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns the fragment's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        // The condition holds only when the statistics list gives exactly one name-to-value pair:
        // this department with "2". Any other department row in the list keeps it false.
        TestSupport.waitUntil("the department card counts the department's two experts",
                () -> Collections.singletonMap(department, "2").equals(TestSupport.rowTexts(
                        TestSupport.list(root, R.id.rv_dept_statistic), R.id.tv_name, R.id.tv_value1)));
    }
}
