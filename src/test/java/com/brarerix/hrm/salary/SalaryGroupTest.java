/*
 * Covers two paths of the salary group screens. In the first, the group chooser is opened with a
 * group id chosen earlier, and confirming without tapping anything returns that same id. In the
 * second, the group list holds eleven groups, and loading more after a failed second-page load
 * still brings that page in. Each test posts its own groups to the backend that setUp started and
 * signed in to.
 */
package com.brarerix.hrm.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.choose_group.ChooseGroupActivity;
import com.brarerix.hrm.salary.salary_group.SalaryGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 薪资组：选择薪资组时带着之前选的组打开，不改就确定仍是那个组；薪资组列表加载更多失败后再加载，接着列出那一页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SalaryGroupTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void groupChosenBeforeIsConfirmedUnchanged() {
        for (String name : new String[]{"全员薪资组", "销售薪资组"}) {
            TestSupport.post("/api-hrm-salary/v1/hrm/salary/group/addSalaryGroup", TestSupport.record("salaryGroupName", name));
        }
        // The group chosen before is the second one listed.
        String chosen = TestSupport.listOf(TestSupport.get("/api-hrm-salary/v1/hrm/salary/group/listSalaryGroup"))
                .get(1).getAsJsonObject().get("id").getAsString();

        // As 算薪人员's 选择薪资组 opens it with the group chosen before.
        ChooseGroupActivity choose = Robolectric.buildActivity(ChooseGroupActivity.class,
                new Intent().putExtra("id", chosen)).setup().get();
        // Confirms only after both groups are listed, so the result shows what the loaded chooser
        // keeps selected.
        TestSupport.waitUntil("the groups are listed",
                () -> TestSupport.rowsOf(choose.getWindow().getDecorView(), R.id.recycler_view) == 2);
        choose.findViewById(R.id.btn_confirm).performClick();
        // Checked straight after the click with no waiting, so confirming finishes the chooser
        // synchronously.
        assertTrue(choose.isFinishing());
        // The result extra uses the same "id" key that the chooser was opened with.
        assertEquals(chosen, shadowOf(choose).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void groupsPageOnAfterAFailedLoadMore() {
        // Eleven groups fill the first page of ten and leave one row for the second page.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-hrm-salary/v1/hrm/salary/group/addSalaryGroup",
                    TestSupport.record("salaryGroupName", "薪资组" + i));
        }
        SalaryGroupActivity groups = Robolectric.buildActivity(SalaryGroupActivity.class).setup().get();
        View root = groups.getWindow().getDecorView();
        // A first page of exactly ten rows means the eleventh group is left for the load-more
        // step.
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 10);

        // The network drops while the second page loads; back online, loading more asks for that page again.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.recycler_view);
    }
}
