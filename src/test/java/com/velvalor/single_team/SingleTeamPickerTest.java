package com.velvalor.single_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvalor.R;
import com.velvalor.single_team.select_single_dept.SelectSingleDeptActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 单团队选部门：列出团队的部门，可进入下级部门，选中的部门交回调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SingleTeamPickerTest {

    @Rule
    public final TestSupport.Picks picks = new TestSupport.Picks();

    @Test
    public void pickedDepartmentIsHandedBack() {
        long team = 700000L + System.nanoTime() % 100000L;
        seedDepartments(team);
        SelectSingleDeptActivity picker = Robolectric.buildActivity(SelectSingleDeptActivity.class,
                new Intent().putExtra("teamId", team)).setup().get();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(picker.getWindow().getDecorView(),
                R.id.activity_select_single_deptRecyclerView);
        TestSupport.waitUntil("the departments are listed", () -> depts.getData().size() == 2);
        assertEquals("研发部", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());

        // The arrow of 研发部 opens its sub-departments; tapping one picks it.
        TestSupport.clickInRow(picker.getWindow().getDecorView(), R.id.activity_select_single_deptRecyclerView,
                0, R.id.item_single_dept_nextLayout);
        assertEquals("前端组", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());
        TestSupport.clickRow(picker.getWindow().getDecorView(), R.id.activity_select_single_deptRecyclerView, 0);

        SingleTeamOrganization picked = (SingleTeamOrganization) picks.last(EventBusType.SINGLE_TEAM_SINGLE_DEPT);
        assertEquals("前端组", picked.getOrganizationName());
        assertEquals(Long.valueOf(team + 11), picked.getOrganizationId());
        assertTrue(picker.isFinishing());
    }

    /**
     * The team's department tree as the organization service keeps it: the team at the top (type 0)
     * with 研发部 (holding 前端组) and 市场部 under it.
     */
    private static void seedDepartments(long team) {
        JsonObject frontEnd = dept(team + 11, "前端组", new JsonArray());
        JsonArray rdChildren = new JsonArray();
        rdChildren.add(frontEnd);
        JsonArray children = new JsonArray();
        children.add(dept(team + 1, "研发部", rdChildren));
        children.add(dept(team + 2, "市场部", new JsonArray()));
        JsonObject root = dept(team, "测试科技有限公司", children);
        root.addProperty("teamId", String.valueOf(team));
        TestSupport.post("/api-sso/api/organization/addSingleTeamDeptTree", root);
    }

    private static JsonObject dept(long id, String name, JsonArray children) {
        JsonObject dept = new JsonObject();
        dept.addProperty("id", String.valueOf(id));
        dept.addProperty("name", name);
        dept.addProperty("type", 0);
        dept.add("child", children);
        return dept;
    }
}
