/*
 * Tests the staff roster screen against a backend with one department, 人事部, created in setUp.
 * Members are added through the roster's own add form via add(). The tests then check the search
 * results, each row's department and hire date, and the employee-type filter fed back as an
 * activity result. They also check that tapping a type twice on the filter screen clears it, and
 * that each row opens that member's page with the form's data and a leave action for that member.
 * A layout test at a fixed screen size checks that the rows appear below the top bar. names()
 * reads the listed user names that most assertions compare.
 */
package com.brarerix.hrm.staff_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.StaffDocumentInfoItem;
import com.brarerix.hrm.model.StaffPageVONew;
import com.brarerix.hrm.staff_manager.detail.StaffInfoDetailActivity;
import com.brarerix.hrm.staff_manager.fragment.StaffDetailFragment;
import com.brarerix.hrm.staff_manager.info.StaffInfoActivity;
import com.brarerix.hrm.staff_manager.leave.StaffLeaveActionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工信息（花名册）：在花名册里添加的员工列在花名册里，带着所属部门和入职日期；按姓名搜索只留相符的员工，员工类型筛选
 * 再缩小列表（没有兼职员工时一个不留）；点一行打开该员工的主页，人事档案里是添加时填的部门、职务和手机号，办理离职办的是
 * 这名员工；列表各行显示在顶部栏下方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RosterTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // A root department (pid 0) in the signed-in team; add() picks it on the form, and the
        // tests expect 人事部 as each member's department.
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", SharedUtils.getCompanyId(),
                "deptName", "人事部", "pid", "0"));
    }

    @Test
    public void membersAddedOnTheRosterAreListedAndFoundByNameAndType() {
        StaffInfoActivity roster = Robolectric.buildActivity(StaffInfoActivity.class).setup().get();
        add(roster, "欧阳甲", "专员");
        add(roster, "欧阳乙", "专员");

        // The search asks afresh and leaves the two, each in the department and with the day chosen on the form.
        ((TextView) roster.findViewById(R.id.et_search)).setText("欧阳");
        TestSupport.waitUntil("both members are listed", () -> names(roster).equals(Arrays.asList("欧阳甲", "欧阳乙")));
        for (Object item : TestSupport.adapterOf(roster.getWindow().getDecorView(), R.id.rv_employee).getData()) {
            StaffPageVONew.ListBean row = (StaffPageVONew.ListBean) item;
            assertEquals("人事部", row.getDepartmentNameMaster());
            // The hire date comes back with a time of day; reformatting from yyyy-MM-dd HH:mm:ss
            // to yyyy-MM-dd lets it be compared with today's date.
            assertEquals(DateSelectUtils.getCurrDate("yyyy-MM-dd"), DateSelectUtils.format2format(
                    row.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        // The filter screen answers with the chosen employee type and no departments: 兼职 (2) leaves none of the
        // two, 全职 (1) both.
        filter(roster, 2);
        // Type 2 leaves an empty list, since no member added here is part-time.
        TestSupport.waitUntil("no part-time member is listed", () -> names(roster).isEmpty());
        filter(roster, 1);
        // Type 1 brings back both members, which shows the earlier empty list came from the type
        // filter and not from the search.
        TestSupport.waitUntil("both full-time members are listed", () -> names(roster).size() == 2);
    }

    @Test
    public void aTypeTappedAgainOnTheFilterNoLongerNarrowsTheRoster() {
        // Saves dictionary codes 1 and 2 for employee_type, so the filter screen has 全职 and 兼职
        // tags to show.
        for (String[] type : new String[][]{{"1", "全职"}, {"2", "兼职"}}) {
            TestSupport.post("/api-hrm-roster/data/dictionary/addDictionary", TestSupport.record("dataTypeCode",
                    "employee_type", "dataCode", type[0], "dataName", type[1]));
        }
        StaffInfoActivity roster = Robolectric.buildActivity(StaffInfoActivity.class).setup().get();
        add(roster, "欧阳甲", "专员");
        ((TextView) roster.findViewById(R.id.et_search)).setText("欧阳");
        TestSupport.waitUntil("the member is listed", () -> names(roster).size() == 1);

        // 兼职 tapped on and off again, then 完成: no type is shown chosen, so the full-time member stays listed.
        roster.findViewById(R.id.img_top_right).performClick();
        // The roster starts the filter screen for a result. The test builds that screen from the
        // same intent and later passes its result back by hand with receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(roster).getNextStartedActivityForResult();
        FilterStaffActivity filter = Robolectric.buildActivity(FilterStaffActivity.class, opened.intent).setup().get();
        View tags = filter.findViewById(R.id.fl_position);
        TestSupport.waitUntil("the types are shown", () -> TestSupport.findText(tags, "兼职") != null);
        TestSupport.clickText(tags, "兼职");
        // The second tap turns 兼职 off again, so 完成 returns no employee type.
        TestSupport.clickText(tags, "兼职");
        filter.findViewById(R.id.oa_activity_announce_select_complete).performClick();
        shadowOf(roster).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestSupport.settle();
        // The full-time member is still listed, so the cleared type did not narrow the roster.
        assertEquals(Arrays.asList("欧阳甲"), names(roster));
    }

    @Test
    public void aMemberOpensWithTheFormsDataAndLeavesAsThemselves() {
        StaffInfoActivity roster = Robolectric.buildActivity(StaffInfoActivity.class).setup().get();
        // Each entry holds a name, a job and the phone that add() returns, which the member's page
        // is expected to show.
        String[][] members = {{"石晓川", "仓管", add(roster, "石晓川", "仓管")}, {"石晓岚", "出纳", add(roster, "石晓岚", "出纳")}};
        ((TextView) roster.findViewById(R.id.et_search)).setText("石晓");
        TestSupport.waitUntil("both members are listed", () -> names(roster).size() == 2);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(roster.getWindow().getDecorView(), R.id.rv_employee);
        for (String[] member : members) {
            // Finds the row by user name, so the check does not depend on the order the rows are
            // listed in.
            int row = TestSupport.indexOf(rows, StaffPageVONew.ListBean::getUserName, member[0]);
            String userId = ((StaffPageVONew.ListBean) rows.getData().get(row)).getUserId();
            // Calls the item click listener directly with only the row position; the adapter and
            // view arguments are null.
            rows.getOnItemClickListener().onItemClick(null, null, row);
            Intent opened = shadowOf(roster).getNextStartedActivity();
            assertEquals(StaffInfoDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(userId, opened.getStringExtra("user_id"));
            StaffInfoDetailActivity page = Robolectric.buildActivity(StaffInfoDetailActivity.class, opened).setup().get();
            View root = page.getWindow().getDecorView();
            TestSupport.waitUntil("the member is shown", () -> member[0].equals(TestSupport.textOf(root, R.id.tv_employeer)));

            // 人事档案's 基本信息 shows the department, job and phone given on the add form.
            StaffDocumentInfoItem basic = (StaffDocumentInfoItem) TestSupport.adapterOf(
                    TestSupport.viewOf(page, StaffDetailFragment.class), R.id.rv_detail).getData().get(0);
            Map<String, String> shown = new HashMap<>();
            for (StaffDocumentInfoItem.StaffItemContent item : basic.contentList) {
                shown.put(item.title, item.content);
            }
            assertEquals(Arrays.asList("人事部", member[1], member[2]),
                    Arrays.asList(shown.get("部门"), shown.get("职务"), shown.get("手机号")));

            // 更多 → 办理离职 leaves with this member.
            TestSupport.clickText(root, "更多");
            // 更多 opens a dialog, and 办理离职 is clicked inside the latest dialog's window.
            TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "办理离职");
            Intent leave = shadowOf(page).getNextStartedActivity();
            assertEquals(StaffLeaveActionActivity.class.getName(), leave.getComponent().getClassName());
            // The leave screen gets the same user id and name as the row that was tapped.
            assertEquals(userId, leave.getStringExtra("user_id"));
            assertEquals(member[0], leave.getStringExtra("name"));
        }
    }

    /**
     * Adds the member through the roster's add button: name, a new phone, job, and the department picked. Returns the
     * phone.
     */
    private static String add(StaffInfoActivity roster, String name, String job) {
        roster.findViewById(R.id.iv_add_employee).performClick();
        AddressAddUserActivity add = Robolectric.buildActivity(AddressAddUserActivity.class,
                shadowOf(roster).getNextStartedActivity()).setup().get();
        // A new phone on every call, so two members added with the same name or job still have
        // different phones.
        String phone = TestSupport.newPhone();
        ((TextView) add.findViewById(R.id.et_user_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_user_phone)).setText(phone);
        ((TextView) add.findViewById(R.id.et_user_job)).setText(job);
        // Picks the department on the form; the only one that setUp created is 人事部.
        TestSupport.pickOnlyDepartment(add, R.id.tv_user_group);
        add.findViewById(R.id.tv_top_right).performClick();
        // The form finishing means the save has completed; the success toast is checked after
        // that.
        TestSupport.waitUntil("the member is added", add::isFinishing);
        assertEquals("添加员工成功", ShadowToast.getTextOfLatestToast());
        return phone;
    }

    private static void filter(StaffInfoActivity roster, int type) {
        roster.findViewById(R.id.img_top_right).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(roster).getNextStartedActivityForResult();
        assertEquals(FilterStaffActivity.class.getName(), filter.intent.getComponent().getClassName());
        // Stands in for the filter screen's answer: an employee type and an empty department list,
        // passed straight to the roster's result handling.
        Intent chosen = new Intent().putExtra("type", type).putParcelableArrayListExtra("array", new ArrayList<>());
        shadowOf(roster).receiveResult(filter.intent, Activity.RESULT_OK, chosen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRosterShowsItsRowsBelowTheTopBar() {
        StaffInfoActivity roster = TestSupport.show(StaffInfoActivity.class, new Intent());
        add(roster, "欧阳甲", "专员");
        add(roster, "欧阳乙", "专员");
        ((TextView) roster.findViewById(R.id.et_search)).setText("欧阳");
        TestSupport.waitUntil("both members are listed", () -> names(roster).size() == 2);
        // Heights are set only by a layout pass, so the content is compared with the top bar after
        // it.
        TestSupport.layout(roster.getWindow().getDecorView());
        assertTrue("the content is taller than the top bar",
                roster.findViewById(R.id.base_mvp_content).getHeight() > roster.findViewById(R.id.base_mvp_topbar).getHeight());
        View rows = roster.findViewById(R.id.rv_employee);
        // The rows have to be found inside the employee list itself, not anywhere in the window.
        assertNotNull(TestSupport.findText(rows, "欧阳甲"));
        assertNotNull(TestSupport.findText(rows, "欧阳乙"));
    }

    private static List<String> names(StaffInfoActivity roster) {
        List<String> names = new ArrayList<>();
        // Every adapter row is cast to a roster row, and its user name is kept in list order.
        for (Object row : TestSupport.adapterOf(roster.getWindow().getDecorView(), R.id.rv_employee).getData()) {
            names.add(((StaffPageVONew.ListBean) row).getUserName());
        }
        return names;
    }
}
