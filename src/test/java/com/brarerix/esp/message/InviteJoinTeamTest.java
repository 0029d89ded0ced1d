/*
 * Checks the team invitation screen for an invited phone. A signed-in user creates a team with a
 * suffixed name and invites a new phone the way the add-member form does. The invited phone then
 * signs in and finds that invitation. One test accepts it and waits for the stored company and
 * department ids to become the team. The other pulls down first, expects the single row to stay,
 * and then rejects it.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.invite_join_team.InviteJoinTeamActivity;
import com.brarerix.esp.model.message.NewInviteJoinTeamVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 邀请加入团队：团队添加的成员用其手机号登录后看到邀请，同意后该团队成为其团队。
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinTeamTest {

    @Test
    public void invitationIsAcceptedAndTheTeamIsTheUsers() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // System.nanoTime() % 100000 adds a number below 100000, so repeated runs on one backend
        // are unlikely to make a team name that waitForItem matches by mistake.
        String name = "丙科技" + System.nanoTime() % 100000;
        String team = TestSupport.createTeam(name);
        String phone = TestSupport.newPhone();
        // as the add-member form sends it
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "周小明",
                "userPhone", phone, "masterDeptId", team, "employeeJob", "出纳"));

        TestSupport.signIn(phone);
        InviteJoinTeamActivity invites = TestSupport.show(InviteJoinTeamActivity.class, new Intent());
        View root = invites.getWindow().getDecorView();
        NewInviteJoinTeamVO invitation = TestSupport.waitForItem(root, R.id.recyclerView,
                (NewInviteJoinTeamVO item) -> item.getTeamInfo().getTeamName(), name);
        // The invitation must still have join result 0 before the accept click.
        assertEquals(0, invitation.getJoinResult());
        // The new phone was invited only here, so row 0 holds this invitation.
        TestSupport.clickInRow(root, R.id.recyclerView, 0, R.id.tv_accept);
        // The row showing 已同意 is the sign that the accept went through.
        TestSupport.waitUntil("the invitation is accepted", () -> TestSupport.findText(root, "已同意") != null);

        // the user's information taken up afresh has the team and the member's place in it
        TestSupport.waitUntil("the team is the user's", () -> team.equals(SharedUtils.getCompanyId())
                && team.equals(SharedUtils.getDepartmentId()));
    }

    @Test
    public void anInvitationShownAfterAPullPastTheLastPageIsRejected() {
        TestSupport.startBackend();
        TestSupport.signIn();
        String name = "丁科技" + System.nanoTime() % 100000;
        String team = TestSupport.createTeam(name);
        String phone = TestSupport.newPhone();
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "吴小红",
                "userPhone", phone, "masterDeptId", team, "employeeJob", "会计"));

        TestSupport.signIn(phone);
        InviteJoinTeamActivity invites = TestSupport.show(InviteJoinTeamActivity.class, new Intent());
        View root = invites.getWindow().getDecorView();
        // Waits until this team's invitation is listed before pulling, so the pull doesn't race
        // the first load.
        TestSupport.waitForItem(root, R.id.recyclerView, (NewInviteJoinTeamVO item) -> item.getTeamInfo().getTeamName(), name);
        // the pull asks for page 2, which is empty; the invitation stays shown
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // autoRefresh starts the same pull-down a user's drag would start.
        refresh.autoRefresh();
        TestSupport.waitUntil("the pull has ended", () -> !refresh.isRefreshing());
        // Counted only after the pull stopped and the screen settled, so a late empty page cannot
        // change the count afterwards.
        TestSupport.settle();
        assertEquals(1, TestSupport.rowsOf(root, R.id.recyclerView));

        TestSupport.clickInRow(root, R.id.recyclerView, 0, R.id.tv_reject);
        // The row showing 已拒绝 is the sign that the reject went through.
        TestSupport.waitUntil("the invitation is rejected", () -> TestSupport.findText(root, "已拒绝") != null);
    }
}
