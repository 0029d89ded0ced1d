/*
 * Each test signs in and creates a team with a name made unique by the clock, and some then add
 * departments through TestSupport.post. AddressAddUserActivity is filled in and saved with its
 * top-right button, and a save shows up as the activity finishing. The member is then looked for
 * in OrganizationActivity, in the structure screen TeamManagerActivity opens, or through the
 * backend's user list and EditorialStaffActivity. The tree screens load rows asynchronously, so
 * the tests wait for each expected row with TestSupport.waitForItem and click within rows by
 * adapter index.
 */
package com.brarerix.common.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.common.address.team_manager.TeamManagerActivity;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 通讯录添加成员：所属部门在部门选择器里选，选中的部门显示在表单上，保存后成员在组织架构的该部门下，
 * 团队管理的组织架构管理顶层列出团队自己的成员；
 * 姓名须为 2-6 个汉字、手机号须合规、须选所属部门，否则不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddMemberTest {

    /**
     * Set again in setUp for each test, so no test sees another's departments or members.
     */
    private String teamId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // nanoTime modulo 100000 leaves at most five digits; for example 123456789 gives 56789,
        // which keeps team names apart across runs.
        teamId = TestSupport.createTeam("测试科技" + System.nanoTime() % 100000);
    }

    @Test
    public void departmentPickedIsShownAndTheMemberIsInIt() {
        // pid "0" puts 财务部 at the top level; the multi-select test passes a department's id
        // instead to nest one.
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId, "deptName", "财务部", "pid", "0"));
        AddressAddUserActivity add = Robolectric.buildActivity(AddressAddUserActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        ((EditText) add.findViewById(R.id.et_user_name)).setText("周小明");
        ((EditText) add.findViewById(R.id.et_user_phone)).setText(TestSupport.newPhone());
        ((EditText) add.findViewById(R.id.et_user_job)).setText("出纳");

        // The team has a single department, so the picker's only choice is 财务部.
        TestSupport.pickOnlyDepartment(add, R.id.tv_user_group);
        assertEquals("财务部", TestSupport.textOf(add.getWindow().getDecorView(), R.id.tv_user_group));
        // Saving goes through only when name, phone and department all pass; memberFormIsChecked
        // shows each failing case.
        add.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the member is saved", add::isFinishing);

        // 组织架构（通讯录进入）：部门下列出这名成员
        OrganizationActivity chart = Robolectric.buildActivity(OrganizationActivity.class, new Intent()
                .putExtra("title", "组织架构").putExtra("teamId", teamId).putExtra("page_mode", 0)).setup().get();
        View root = chart.getWindow().getDecorView();
        // waitForItem returns the matching row's model, which is then found again by indexOf in
        // the adapter's current data.
        QueryTeamOrgEmpTreeResult dept = TestSupport.waitForItem(root, R.id.recycler_view,
                QueryTeamOrgEmpTreeResult::getOrganizationName, "财务部");
        // the team's own members (its creator) arrive on their own answer: the chart is whole once they show
        TestSupport.waitForItem(root, R.id.recycler_view, QueryTeamOrgEmpTreeResult::getUserName,
                SharedUtils.getUserInfo().getUserName());
        // The index is taken right before the click, since rows may have arrived during the waits;
        // clicking rl_item enters the department, after which its members are listed.
        TestSupport.clickInRow(root, R.id.recycler_view, TestSupport.adapterOf(root, R.id.recycler_view).getData().indexOf(dept),
                R.id.rl_item);
        // The new member appears only after entering 财务部, which shows the save placed them in that
        // department.
        TestSupport.waitForItem(root, R.id.recycler_view, QueryTeamOrgEmpTreeResult::getUserName, "周小明");

        // 团队管理 → 组织架构管理：顶层列出团队自己的成员（创建者）和部门，部门里的成员不在顶层
        TeamManagerActivity manager = Robolectric.buildActivity(TeamManagerActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        View managerRoot = manager.getWindow().getDecorView();
        TestSupport.waitUntil("the team's rows", () -> TestSupport.findText(TestSupport.list(managerRoot,
                R.id.recyclerView), "组织架构管理") != null);
        TestSupport.clickText(managerRoot, "组织架构管理");
        // The structure screen is the activity the row click started, waited for with a limit of
        // 5000 and then shown, so its window can be searched like the chart's.
        View structure = TestSupport.show(TestSupport.waitForStarted(manager, 5000)).getWindow().getDecorView();
        TestSupport.waitForItem(structure, R.id.recycler_view, QueryTeamOrgEmpTreeResult::getOrganizationName, "财务部");
        TestSupport.waitForItem(structure, R.id.recycler_view, QueryTeamOrgEmpTreeResult::getUserName,
                SharedUtils.getUserInfo().getUserName());
        // itemOf returns null when no row matches, so the member is listed only inside the
        // department, not at the top level.
        assertNull(TestSupport.itemOf(TestSupport.adapterOf(structure, R.id.recycler_view),
                QueryTeamOrgEmpTreeResult::getUserName, "周小明"));
    }

    /**
     * The employee number and the office address typed on the add form are both kept, each as itself: the
     * member's edit form shows them in their own fields.
     */
    @Test
    public void employeeNumberAndOfficeAddressAreBothKept() {
        // The create answer's id is kept to query that department's users directly.
        String deptId = TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId,
                "deptName", "财务部", "pid", "0")).getAsJsonObject().get("id").getAsString();
        AddressAddUserActivity add = Robolectric.buildActivity(AddressAddUserActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        ((EditText) add.findViewById(R.id.et_user_name)).setText("王小红");
        ((EditText) add.findViewById(R.id.et_user_phone)).setText(TestSupport.newPhone());
        ((EditText) add.findViewById(R.id.et_user_job)).setText("会计");
        ((EditText) add.findViewById(R.id.et_user_code)).setText("E1024");
        ((EditText) add.findViewById(R.id.et_company_address)).setText("潍坊市奎文区东风东街");
        TestSupport.pickOnlyDepartment(add, R.id.tv_user_group);
        add.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the member is saved", add::isFinishing);

        String userId = null;
        // Every row is scanned and the userId of the last row with the new member's name is kept;
        // it stays null if none matches.
        for (JsonElement person : TestSupport.get("/api-sso/api/dept/queryUserList/" + teamId + "/" + deptId)
                .getAsJsonArray()) {
            JsonObject row = person.getAsJsonObject();
            userId = row.getAsJsonObject("userBaseInfo").get("userName").getAsString().equals("王小红")
                    ? row.get("userId").getAsString() : userId;
        }
        EditorialStaffActivity edit = Robolectric.buildActivity(EditorialStaffActivity.class, new Intent()
                .putExtra("user_id", userId).putExtra("teamId", teamId)).setup().get();
        View root = edit.getWindow().getDecorView();
        // The edit form fills asynchronously; waiting for the job field means the form has been
        // filled before the other two fields are read.
        TestSupport.waitUntil("the member is shown", () -> "会计".equals(TestSupport.textOf(root, R.id.et_user_job)));
        assertEquals("E1024", TestSupport.textOf(root, R.id.et_user_code));
        assertEquals("潍坊市奎文区东风东街", TestSupport.textOf(root, R.id.et_company_address));
    }

    /**
     * In the organisation's multi-select, checking the only sub-department of 财务部 checks 财务部 too, while
     * select-all stays off as 销售部 is not checked.
     */
    @Test
    public void checkingAWholeDepartmentLeavesSelectAllOffWhileOthersAreNot() {
        // 财务部's id becomes the pid of 出纳组, nesting it, while 销售部 is created at the top level as
        // its sibling.
        String finance = TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId,
                "deptName", "财务部", "pid", "0")).getAsJsonObject().get("id").getAsString();
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId, "deptName", "出纳组",
                "pid", finance));
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId, "deptName", "销售部",
                "pid", "0"));
        // This test uses page_mode 3, where rows carry the checkbox clicked below.
        OrganizationActivity chart = Robolectric.buildActivity(OrganizationActivity.class, new Intent()
                .putExtra("title", "组织架构").putExtra("teamId", teamId).putExtra("page_mode", 3)).setup().get();
        View root = chart.getWindow().getDecorView();
        QueryTeamOrgEmpTreeResult dept = TestSupport.waitForItem(root, R.id.recycler_view,
                QueryTeamOrgEmpTreeResult::getOrganizationName, "财务部");
        TestSupport.clickInRow(root, R.id.recycler_view, TestSupport.adapterOf(root, R.id.recycler_view).getData()
                .indexOf(dept), R.id.rl_item);
        QueryTeamOrgEmpTreeResult sub = TestSupport.waitForItem(root, R.id.recycler_view,
                QueryTeamOrgEmpTreeResult::getOrganizationName, "出纳组");
        // dept is the same object the adapter holds, so checking its only child is seen directly
        // in dept's own flag.
        TestSupport.clickInRow(root, R.id.recycler_view, TestSupport.adapterOf(root, R.id.recycler_view).getData()
                .indexOf(sub), R.id.checkbox);

        assertTrue(dept.isChecked());
        // The select-all checkbox is the one inside rl_select_bar, not a row's checkbox.
        assertFalse(((CheckBox) chart.findViewById(R.id.rl_select_bar).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void memberFormIsChecked() {
        // No department is created here, so the form's last check fails on the department.
        AddressAddUserActivity add = Robolectric.buildActivity(AddressAddUserActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        EditText name = add.findViewById(R.id.et_user_name);
        EditText phone = add.findViewById(R.id.et_user_phone);

        // Latin letters fail the name check first; each later step fixes one field so the next
        // check's toast shows, in the order name, phone, department.
        name.setText("Tom");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("姓名只允许输入汉字", ShadowToast.getTextOfLatestToast());

        name.setText("周小明");
        // Four digits fail the phone format check.
        phone.setText("1234");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13912345678");
        add.findViewById(R.id.tv_top_right).performClick();
        // With name and phone valid, the missing department is what blocks saving.
        assertEquals("请选择所属部门", ShadowToast.getTextOfLatestToast());
    }
}
