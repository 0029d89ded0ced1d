/*
 * Checks the staff detail screen against a test backend. Two roster records are added, with
 * statuses 3 and 1, and the detail is opened for the first user id. The test waits for that
 * member's name and then opens the "更多" dialog. It checks that the dialog offers 办理转正, and that
 * 办理离职 starts the leave activity with the same user id.
 */
package com.brarerix.hrm.staff_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.staff_manager.detail.StaffInfoDetailActivity;
import com.brarerix.hrm.staff_manager.leave.StaffLeaveActionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 员工主页：试用期员工的“更多”里有办理转正；办理离职打开的是这名员工的离职单。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StaffHomePageTest {

    @Before
    public void setUp() {
        // Each test starts its own backend, signs in and creates a team, in that order, before any
        // roster record is posted.
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("人事测试团队");
    }

    @Test
    public void aMemberOnProbationCanBeMadeFormalAndLeavesAsThemselves() {
        // The remainder keeps the suffix to at most five digits, so each run gets a fresh id. For
        // example, a nanoTime of 123456789 gives "5756789".
        String member = "57" + System.nanoTime() % 100000;
        TestSupport.post("/api-hrm-roster/hrm/roster/addRoster", TestSupport.record("userId", member,
                "userName", "韩试用", "employeeStatus", 3));
        // The second record's id is the first id with "1" appended, so it is a different member.
        // Only the first is opened, and the name check tells the two apart.
        TestSupport.post("/api-hrm-roster/hrm/roster/addRoster", TestSupport.record("userId", member + "1",
                "userName", "韩正式", "employeeStatus", 1));

        StaffInfoDetailActivity page = Robolectric.buildActivity(StaffInfoDetailActivity.class,
                new Intent().putExtra("user_id", member)).setup().get();
        View root = page.getWindow().getDecorView();
        // Waiting for the name makes sure the detail has loaded before "更多" is tapped.
        TestSupport.waitUntil("the member is shown", () -> "韩试用".equals(TestSupport.textOf(root, R.id.tv_employeer)));
        TestSupport.clickText(root, "更多");
        Dialog more = ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.findText(more.getWindow().getDecorView(), "办理转正"));

        TestSupport.clickText(more.getWindow().getDecorView(), "办理离职");
        // The started intent is read back from the shadow, not launched, so only its target class
        // and extra are checked.
        Intent leave = shadowOf(page).getNextStartedActivity();
        assertEquals(StaffLeaveActionActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals(member, leave.getStringExtra("user_id"));
    }
}
