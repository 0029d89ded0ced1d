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
import com.brarerix.hrm.labor_relation_manager.manager.StaffActionManagerActivity;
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

/**
 * 员工档案里办理离职：选了原因和日期的离职提交后，该员工带着原因列在待离职员工里；没选离职日期的不提交。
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
    public void leavingStaffIsListedAsWaitingToLeave() {
        String userId = "53" + System.nanoTime() % 100000;
        StaffLeaveActionActivity leave = open(userId);
        chooseReason(leave, "个人原因");
        leave.findViewById(R.id.tv_leaving_date).performClick();
        TestSupport.submitLatestPicker();
        leave.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the leave is submitted", leave::isFinishing);
        assertEquals("离职成功", ShadowToast.getTextOfLatestToast());

        // 办理离职 lists the staff waiting to leave (staffAction 1).
        Intent intent = new Intent().putExtra(StaffActionManagerActivity.STAFF_ACTIOIN_KEY, 1);
        StaffActionManagerActivity waiting = Robolectric.buildActivity(StaffActionManagerActivity.class, intent).setup().get();
        TestSupport.waitUntil("the staff waits to leave", () -> {
            for (Object row : TestSupport.adapterOf(waiting.getWindow().getDecorView(), R.id.srv_staff).getData()) {
                EmployInfoBean staff = (EmployInfoBean) row;
                if (userId.equals(staff.getUserId())) {
                    return "个人原因".equals(staff.getDimissionReason());
                }
            }
            return false;
        });
    }

    @Test
    public void leaveWithoutDateIsNotSubmitted() {
        StaffLeaveActionActivity leave = open("5399");
        chooseReason(leave, "个人原因");
        leave.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择离职日期", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(leave.isFinishing());
    }

    /**
     * As the staff detail's 办理离职 opens it.
     */
    private static StaffLeaveActionActivity open(String userId) {
        Intent intent = new Intent().putExtra("user_id", userId).putExtra("name", "郑离职");
        return Robolectric.buildActivity(StaffLeaveActionActivity.class, intent).setup().get();
    }

    private static void chooseReason(StaffLeaveActionActivity leave, String reason) {
        leave.findViewById(R.id.tv_leaving_reason).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(leave).getNextStartedActivityForResult();
        assertEquals(ChooseStaffLeaveReasonActivity.class.getName(), chooser.intent.getComponent().getClassName());
        shadowOf(leave).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(ChooseStaffLeaveReasonActivity.CHOOSE_RESULT_KEY, reason));
    }
}
