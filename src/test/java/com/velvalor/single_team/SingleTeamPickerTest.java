package com.velvalor.single_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvalor.R;
import com.velvalor.single_team.select_many_dept.SelectManyDeptActivity;
import com.velvalor.single_team.select_single_dept.SelectSingleDeptActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 单团队选部门：列出团队建的部门，可进入下级部门，选中的部门交回调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SingleTeamPickerTest {

    /**
     * Collects what the pickers post, so a test can read the newest pick of a given event type
     * with last().
     */
    @Rule
    public final TestSupport.Picks picks = new TestSupport.Picks();

    @Test
    public void pickedDepartmentIsHandedBack() {
        // The same id is later sent as a long extra, so it must parse as a number.
        String team = SharedUtils.getCompanyId();
        // 研发部 and 市场部 sit at the top (pid "0") and 前端组 sits under 研发部, so the top level lists
        // exactly 2 rows.
        String rd = dept(team, "研发部", "0");
        String frontEnd = dept(team, "前端组", rd);
        dept(team, "市场部", "0");
        SelectSingleDeptActivity picker = Robolectric.buildActivity(SelectSingleDeptActivity.class,
                new Intent().putExtra("teamId", Long.parseLong(team))).setup().get();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(picker.getWindow().getDecorView(),
                R.id.activity_select_single_deptRecyclerView);
        // Loading is asynchronous, so the test polls until both top-level rows are present.
        TestSupport.waitUntil("the departments are listed", () -> depts.getData().size() == 2);
        assertEquals("研发部", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());

        // The arrow of 研发部 opens its sub-departments; tapping one picks it.
        TestSupport.clickInRow(picker.getWindow().getDecorView(), R.id.activity_select_single_deptRecyclerView,
                0, R.id.item_single_dept_nextLayout);
        // After drilling in, the same adapter holds 研发部's children instead of the top level.
        assertEquals("前端组", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());
        TestSupport.clickRow(picker.getWindow().getDecorView(), R.id.activity_select_single_deptRecyclerView, 0);

        SingleTeamOrganization picked = (SingleTeamOrganization) picks.last(EventBusType.SINGLE_TEAM_SINGLE_DEPT);
        assertEquals("前端组", picked.getOrganizationName());
        // The id from create is text, so the picked numeric id is compared as a string.
        assertEquals(frontEnd, String.valueOf(picked.getOrganizationId()));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchAndSelectAllOfATeamWithoutDepartmentsDoNothing() {
        // A team the server has no departments for answers an empty list.
        SelectManyDeptActivity picker = Robolectric.buildActivity(SelectManyDeptActivity.class,
                new Intent().putExtra("teamId", 1L)).setup().get();
        // Lets the empty answer arrive before the clicks.
        TestSupport.settle();

        picker.findViewById(R.id.include_search).performClick();
        picker.findViewById(R.id.activity_select_many_dept_allSelectLayoutIcon).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    /**
     * A department of the team made as the department form makes one (pid "0" for the top). Returns its id.
     */
    static String dept(String team, String name, String pid) {
        // Reads "id" from the create answer's JSON object.
        return TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", team, "deptName", name, "pid", pid))
                .getAsJsonObject().get("id").getAsString();
    }
}
