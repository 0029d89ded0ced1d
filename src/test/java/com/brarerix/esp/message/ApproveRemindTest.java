/*
 * Drives the approval reminder screen against a started backend. A creator makes two teams,
 * invites one approver phone into each, and files a general approval there that names the
 * approver. The approver then accepts both invitations, switches team by team, and must see only
 * that team's approval, with today's application time and an agree button. The test also lays the
 * screen out to check that the top bar sits above the list. Last, it agrees to one approval and
 * signs the creator back in to find it marked agreed. Both helpers open screens in whichever
 * session was signed in last, so each call depends on the sign-in just before it.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.approve_remind.ApproveRemindActivity;
import com.brarerix.esp.ui.setting.check_team.CheckTeamActivity;
import com.brarerix.oa.OAConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 审批提醒：只列出当前团队里发给我审批的审批，不列出我自己发起的，切换团队后列出那个团队的；每条显示审批的名称、申请时间和同意、拒绝按钮，同意之后发起人收到结果。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApproveRemindTest {

    @Before
    public void setUp() {
        // Runs before every test so the sign-ins and posts have a server to reach.
        TestSupport.startBackend();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anApproverIsRemindedInEachTeamOfWhatIsSentToThemThere() {
        String approverPhone = TestSupport.newPhone();
        TestSupport.signIn(approverPhone);
        // The approver signs in first only to learn its user id, which each approval names as
        // approver; the next sign-in switches to the creator, so getUserId() inside the loop
        // returns the creator's id.
        String approver = SharedUtils.getUserId();
        String creatorPhone = TestSupport.newPhone();
        TestSupport.signIn(creatorPhone);
        // An approval in each of two teams of the creator, whose add-member form adds the approver to both.
        String[][] approvals = {{"乙团队", "报销差旅费的审批"}, {"甲团队", "采购笔记本的审批"}};
        for (String[] approval : approvals) {
            String team = TestSupport.createTeam(approval[0]);
            // The team id is also sent as the master department id, and the approver is invited by
            // phone, so the invitation waits for that phone's next sign-in.
            TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "审批人",
                    "userPhone", approverPhone, "masterDeptId", team));
            TestSupport.post("/api-approve/v1/oa/approve/other/saveCommon", TestSupport.record("approveName",
                    approval[1], "createBy", SharedUtils.getUserId(), "teamId", team, "approvers", approver,
                    "approveType", OAConstant.TYPE_TONG_YONG));
        }
        // The creator is still signed in and sent both approvals, so the list must stay empty:
        // one's own approvals are not reminded.
        assertEquals(0, TestSupport.rowsOf(reminders(), R.id.recyclerView));

        // The approver joins both teams and, in each, is reminded of that team's approval alone.
        TestSupport.signIn(approverPhone);
        // Each pending invitation is accepted by its id; the two teams above give two of them.
        for (JsonElement invitation : TestSupport.listOf(TestSupport.get("/api-sso/api/teamJoin/user/inviteList"))) {
            TestSupport.post("/api-sso/api/teamJoin/invite/agree/"
                    + invitation.getAsJsonObject().get("id").getAsString(), new JsonObject());
        }
        // Keeps the screen of the last team switched to, so the layout checks after the loop run
        // on it.
        View root = null;
        for (String[] approval : approvals) {
            switchTo(approval[0]);
            root = reminders();
            assertEquals(1, TestSupport.rowsOf(root, R.id.recyclerView));
            View row = TestSupport.rowAt(root, R.id.recyclerView, 0);
            assertEquals(approval[1], TestSupport.textOf(row, R.id.constraintLayout_title));
            String time = TestSupport.textOf(row, R.id.tv_time);
            // Only the date part must match today in yyyy-MM-dd form; the hours and minutes depend
            // on when the approval was saved and are left unchecked.
            assertTrue(time.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            // Child 1 of the row's inner list is the synopsis line; its text must repeat the time
            // field after the label and two spaces.
            View synopsis = ((RecyclerView) row.findViewById(R.id.constraintLayout_recyclerView)).getChildAt(1);
            assertEquals("申请时间:  " + time, TestSupport.textOf(synopsis, R.id.tv_content));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_agree).getVisibility());
        }
        // At 720x1280 the screen's bar (back, 审批, the filter) is one row at the top, the list right below it.
        TestSupport.layout(root);
        // The bar is the parent of the filter icon. The check requires the back icon to share that
        // parent, the bar to hold the 审批 text, and the bar's top y to be less than its height, so
        // it starts within one bar height of the window top.
        View bar = (View) root.findViewById(R.id.img_select).getParent();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.getLocationInWindow(listAt);
        assertTrue("the bar is one row at the top", TestSupport.onScreen(root.findViewById(R.id.img_select))
                && bar == root.findViewById(R.id.img_back).getParent() && TestSupport.findText(bar, "审批") != null
                && barAt[1] < bar.getHeight());
        // With the bar at y and height h, the list's top must be at least y + h, and both the list
        // and its first row must be on screen.
        assertTrue("the list is below the bar, on screen", barAt[1] + bar.getHeight() <= listAt[1]
                && TestSupport.onScreen(list) && TestSupport.onScreen(list.getChildAt(0)));
        // Row 0 now belongs to the last team switched to, approvals[1], which is why the creator
        // later switches to approvals[1][0] to see the result.
        TestSupport.rowAt(root, R.id.recyclerView, 0).findViewById(R.id.tv_agree).performClick();
        TestSupport.settle();

        TestSupport.signIn(creatorPhone);
        switchTo(approvals[1][0]);
        root = reminders();
        assertEquals(1, TestSupport.rowsOf(root, R.id.recyclerView));
        // The creator's result row uses another layout, with its own title and status ids.
        View result = TestSupport.rowAt(root, R.id.recyclerView, 0);
        assertEquals(approvals[1][1], TestSupport.textOf(result, R.id.right_button_layout_title));
        assertEquals("已同意", TestSupport.textOf(result, R.id.right_button_layout_status));
    }

    /**
     * Switches the signed-in user to their team of that name on the 切换团队 screen.
     */
    private static void switchTo(String team) {
        CheckTeamActivity check = TestSupport.show(CheckTeamActivity.class, new Intent());
        View root = check.getWindow().getDecorView();
        // Exactly two teams, the approver's two, must be listed before the click, so it doesn't
        // land on a list still loading.
        TestSupport.waitUntil("the teams are listed", () -> TestSupport.rowsOf(root, R.id.rv_list) == 2);
        TestSupport.clickRowShowing(root, R.id.rv_list, team);
        // The team screen finishing is taken as the switch having been applied.
        TestSupport.waitUntil("the team is switched to", check::isFinishing);
    }

    private static View reminders() {
        View root = TestSupport.show(ApproveRemindActivity.class, new Intent()).getWindow().getDecorView();
        // Settles so the list has been filled before callers count its rows.
        TestSupport.settle();
        return root;
    }
}
