/*
 * Robolectric tests for the 办理入职 and 办理转正 screens, run against the backend that setUp starts.
 * Entries go through StaffActionManagerActivity opened with STAFF_ACTIOIN_KEY 0 and its join
 * button; openJoin asserts that the button starts JoinActionActivity and builds that screen from
 * the started intent. A refused submit is shown by its toast and by the screen staying open after
 * settle. listed opens a list for a given staffAction, waits for a row count, and keys the rows by
 * user id.
 */
package com.brarerix.hrm.labor_relation_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.comfire.EnsureComingActionActivity;
import com.brarerix.hrm.labor_relation_manager.join.JoinActionActivity;
import com.brarerix.hrm.labor_relation_manager.manager.StaffActionManagerActivity;
import com.brarerix.hrm.model.EmployInfoBean;
import com.brarerix.hrm.staff_manager.turning.StaffTurningFormalActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办理入职：在待入职列表里新办的入职提交后列为待入职员工；没填手机号的不提交。办理转正：转正后的员工带着姓名、转正日期、
 * 部门和岗位列在办理转正里；没选转正日期的不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StaffActionTest {

    @Before
    public void setUp() {
        // Every test starts with a backend and a signed-in user with a team.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newEntryIsListedAsWaitingForEntry() {
        // The name carries a nanoTime suffix, so the search below can only match this run's entry.
        String name = "吴新人" + System.nanoTime() % 100000;
        StaffActionManagerActivity manager = openEntries();
        // The manager stays open after the join screen is started; it is searched and clicked
        // later in the test.
        JoinActionActivity join = openJoin(manager);
        ((TextView) join.findViewById(R.id.et_contract_name)).setText(name);
        ((TextView) join.findViewById(R.id.et_user_phone)).setText("13700002222");
        ((TextView) join.findViewById(R.id.et_user_job)).setText("会计");
        ((TextView) join.findViewById(R.id.tv_join_date)).setText("2030-03-01");
        join.findViewById(R.id.btn_confirm).performClick();
        // Submitting is asynchronous; the join screen finishing marks its end.
        TestSupport.waitUntil("the entry is submitted", join::isFinishing);
        assertEquals("提交入职申请成功", ShadowToast.getTextOfLatestToast());

        ((TextView) manager.findViewById(R.id.ll_employee_search)).setText(name);
        // The search text narrows the list. The wait needs a single row with the new name and job,
        // and a title of 待入职员工 (1).
        TestSupport.waitUntil("the new staff waits for entry", () -> {
            List<?> rows = TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.srv_staff).getData();
            return rows.size() == 1 && name.equals(((EmployInfoBean) rows.get(0)).getUserName())
                    && "会计".equals(((EmployInfoBean) rows.get(0)).getEmployeeJob())
                    && "待入职员工 (1)".contentEquals(((TextView) manager.findViewById(R.id.tv_list_title)).getText());
        });

        // Clicking the waiting entry must start EnsureComingActionActivity; the class is asserted
        // before the screen is built.
        TestSupport.clickRow(manager.getWindow().getDecorView(), R.id.srv_staff, 0);
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(EnsureComingActionActivity.class.getName(), opened.getComponent().getClassName());
        EnsureComingActionActivity ensure = Robolectric.buildActivity(EnsureComingActionActivity.class, opened).setup().get();
        // The name appearing in tv_name marks the entry as loaded before the phone is compared.
        TestSupport.waitUntil("the entry is shown", () -> name.equals(TestSupport.textOf(ensure.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("13700002222", TestSupport.textOf(ensure.getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void membersMadeFormalAreListedWithTheirNamesDatesAndJobs() {
        // member[3] starts empty and receives the date that pickDate returns, which the listed row
        // must later show.
        String[][] promoted = {{TestSupport.addMember("钱转正", "会计"), "钱转正", "会计", ""},
                {TestSupport.addMember("孙转正", "出纳"), "孙转正", "出纳", ""}};
        for (String[] member : promoted) {
            // As the staff detail's 办理转正 opens it; without a date it is not submitted.
            StaffTurningFormalActivity turning = Robolectric.buildActivity(StaffTurningFormalActivity.class,
                    new Intent().putExtra("user_id", member[0])).setup().get();
            // The first confirm has no date and must be refused with a toast.
            turning.findViewById(R.id.btn_confirm).performClick();
            assertEquals("请选择实际转正日期", ShadowToast.getTextOfLatestToast());
            // pickDate fills tv_formaling_date and returns the chosen date text.
            member[3] = TestSupport.pickDate(turning, R.id.tv_formaling_date);
            turning.findViewById(R.id.btn_confirm).performClick();
            TestSupport.waitUntil("the member is made formal", turning::isFinishing);
            assertEquals("办理转正成功", ShadowToast.getTextOfLatestToast());
        }

        // 办理转正 (staffAction 2) lists them by name, with the day chosen, their department (the team) and job.
        Map<String, EmployInfoBean> rows = listed(2, 2);
        for (String[] member : promoted) {
            // A member missing from the map gives null here, and the next line then fails the
            // test.
            EmployInfoBean staff = rows.get(member[0]);
            assertEquals(member[1], staff.getUserName());
            assertEquals(member[3], staff.getDate());
            // The department is the team's name, the value every addMember member is expected to
            // carry here.
            assertEquals("测试科技有限公司", staff.getDepartmentNameMaster());
            assertEquals(member[2], staff.getEmployeeJob());
        }
    }

    @Test
    public void entryChosenAsWomanIsSubmittedAsFemale() {
        String name = "郑新人" + System.nanoTime() % 100000;
        JoinActionActivity join = openJoin(openEntries());
        ((TextView) join.findViewById(R.id.et_contract_name)).setText(name);
        ((TextView) join.findViewById(R.id.et_user_phone)).setText("13700003333");
        ((TextView) join.findViewById(R.id.tv_join_date)).setText("2030-03-01");
        // rb_not chooses 女; the backend record then shows the value sent for it.
        join.findViewById(R.id.rb_not).performClick();
        join.findViewById(R.id.btn_confirm).performClick();
        // The wait for the screen to finish must end before the backend is queried for the entry.
        TestSupport.waitUntil("the entry is submitted", join::isFinishing);
        // 女 is sent as 0.
        JsonObject entry = TestSupport.onlyRecord(TestSupport.post(
                "/api-hrm-roster/hrm/roster/entry/manage/pageWaitEntry", TestSupport.record("keyword", name)));
        assertEquals(0, entry.get("userGender").getAsInt());
    }

    @Test
    public void entryWithoutPhoneIsNotSubmitted() {
        // Name and join date are filled but the phone is left empty, so only the phone check can
        // refuse the submit.
        JoinActionActivity join = openJoin(openEntries());
        ((TextView) join.findViewById(R.id.et_contract_name)).setText("没有手机号");
        ((TextView) join.findViewById(R.id.tv_join_date)).setText("2030-03-01");
        join.findViewById(R.id.btn_confirm).performClick();
        // The toast is read at once, so the check runs before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // After settle the screen must still be open.
        assertFalse(join.isFinishing());
    }

    /**
     * The rows of 办理入职, 离职 or 转正 (staffAction 0, 1, 2) by user id, once as many as expected are listed.
     */
    public static Map<String, EmployInfoBean> listed(int staffAction, int expected) {
        // STAFF_ACTIOIN_KEY selects the list: 0 entries, 1 departures, 2 turning formal.
        Intent intent = new Intent().putExtra(StaffActionManagerActivity.STAFF_ACTIOIN_KEY, staffAction);
        StaffActionManagerActivity list = Robolectric.buildActivity(StaffActionManagerActivity.class, intent).setup().get();
        // rows is fetched once, so the wait below watches the size of that same list object.
        List<?> rows = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.srv_staff).getData();
        // The wait needs exactly expected rows; more or fewer keep it waiting.
        TestSupport.waitUntil(expected + " are listed", () -> rows.size() == expected);
        Map<String, EmployInfoBean> byUser = new HashMap<>();
        for (Object row : rows) {
            // Rows that share a userId leave only the last one in the map.
            byUser.put(((EmployInfoBean) row).getUserId(), (EmployInfoBean) row);
        }
        return byUser;
    }

    /**
     * As the workbench opens 办理入职 (staffAction 0).
     */
    private static StaffActionManagerActivity openEntries() {
        // staffAction 0 opens the entry list.
        Intent intent = new Intent().putExtra(StaffActionManagerActivity.STAFF_ACTIOIN_KEY, 0);
        return Robolectric.buildActivity(StaffActionManagerActivity.class, intent).setup().get();
    }

    private static JoinActionActivity openJoin(StaffActionManagerActivity manager) {
        // The join button is clicked and the started intent is checked to name JoinActionActivity
        // before that screen is built from it.
        manager.findViewById(R.id.iv_join_staff).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(JoinActionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(JoinActionActivity.class, started).setup().get();
    }
}
