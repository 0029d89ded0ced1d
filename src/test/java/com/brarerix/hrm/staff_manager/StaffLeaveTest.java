/*
 * Exercises the leave form as the staff detail opens it. A reason is fed back as the chooser's
 * activity result, a date is picked, and confirm is pressed. The first test does this for two new
 * members. It then reads the waiting-to-leave list and matches each row by user id against the
 * name, date and reason used. The second test leaves out the date and expects a toast, with the
 * form staying open.
 */
package com.brarerix.hrm.staff_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.ChooseStaffLeaveReasonActivity;
import com.brarerix.hrm.labor_relation_manager.StaffActionTest;
import com.brarerix.hrm.model.EmployInfoBean;
import com.brarerix.hrm.staff_manager.leave.StaffLeaveActionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 员工档案里办理离职：选了原因和日期的离职提交后，该员工带着姓名、离职日期和原因列在待离职员工里；没选离职日期的不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StaffLeaveTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void leavingMembersAreListedWithTheirNamesDatesAndReasons() {
        // Each entry is {user id, name, reason, date}. The date slot starts empty and is filled
        // with whatever pickDate returns, so the list is checked against the date actually picked.
        String[][] leaving = {{TestSupport.addMember("郑离职", "会计"), "郑离职", "个人原因", ""},
                {TestSupport.addMember("王离职", "出纳"), "王离职", "家庭原因", ""}};
        for (String[] member : leaving) {
            StaffLeaveActionActivity leave = open(member[0], member[1]);
            chooseReason(leave, member[2]);
            member[3] = TestSupport.pickDate(leave, R.id.tv_leaving_date);
            leave.findViewById(R.id.btn_confirm).performClick();
            // Submission goes through the backend. The form finishing marks it as accepted, and
            // only then is the toast read.
            TestSupport.waitUntil("the leave is submitted", leave::isFinishing);
            assertEquals("离职成功", ShadowToast.getTextOfLatestToast());
        }

        // 办理离职 lists the staff waiting to leave (staffAction 1): each by name, with the day and reason chosen.
        Map<String, EmployInfoBean> rows = StaffActionTest.listed(1, 2);
        for (String[] member : leaving) {
            EmployInfoBean staff = rows.get(member[0]);
            assertEquals(member[1], staff.getUserName());
            assertEquals(member[3], staff.getDate());
            assertEquals(member[2], staff.getDimissionReason());
        }
    }

    @Test
    public void leaveWithoutDateIsNotSubmitted() {
        StaffLeaveActionActivity leave = open(TestSupport.addMember("郑离职", "会计"), "郑离职");
        chooseReason(leave, "个人原因");
        leave.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择离职日期", ShadowToast.getTextOfLatestToast());
        // Pending work is run first, so a late finish after the toast would still be caught by the
        // next check.
        TestSupport.settle();
        assertFalse(leave.isFinishing());
    }

    /**
     * As the staff detail's 办理离职 opens it.
     */
    private static StaffLeaveActionActivity open(String userId, String name) {
        // Passes the same user_id and name extras that the detail screen sends.
        Intent intent = new Intent().putExtra("user_id", userId).putExtra("name", name);
        return Robolectric.buildActivity(StaffLeaveActionActivity.class, intent).setup().get();
    }

    private static void chooseReason(StaffLeaveActionActivity leave, String reason) {
        // Tapping the reason field must start ChooseStaffLeaveReasonActivity for a result. The
        // chooser never runs: RESULT_OK with the reason under CHOOSE_RESULT_KEY is handed straight
        // back to the form.
        leave.findViewById(R.id.tv_leaving_reason).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(leave).getNextStartedActivityForResult();
        assertEquals(ChooseStaffLeaveReasonActivity.class.getName(), chooser.intent.getComponent().getClassName());
        shadowOf(leave).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(ChooseStaffLeaveReasonActivity.CHOOSE_RESULT_KEY, reason));
    }
}
