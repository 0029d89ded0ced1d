/*
 * Runs the notification screens under Robolectric against a backend started and signed into before
 * each test. The invitation test posts an invitation under a unique team name and finds its row in
 * the list's adapter by that name. It taps that row's consent button, then opens a second list to
 * read the result from freshly loaded data. The work-notice test starts the notice screen with an
 * empty message, follows the intent it starts to the settings screen, and checks that switch.
 * positionOf is the name lookup both list checks use.
 */
package com.brarerix.oa.inform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.R;
import com.brarerix.oa.inform.activity.applyjointeam.ApplyJoinTeamActivity;
import com.brarerix.oa.inform.activity.workinform.WorkInformActivity;
import com.brarerix.oa.inform.activity.workinformset.WorkInformSetActivity;
import com.brarerix.oa.model.result.ApplyJoinTeamResult;
import com.brarerix.oa.model.result.LatestMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知：收到的团队邀请列在邀请页，同意后这一行变为已同意，再打开邀请页仍是已同意；没有内容的工作通知也能打开它的设置页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InformTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void acceptedInvitationIsMarkedAccepted() {
        // The nanoTime suffix sets this team name apart from invitations already on the backend,
        // so positionOf matches this test's row.
        String team = "华东销售团队" + System.nanoTime() % 100000;
        Map<String, Object> invitation = new HashMap<>();
        invitation.put("teamInfoName", team);
        // The invitation starts at 0; the wait after the consent tap expects the same row to read
        // 1.
        invitation.put("invitationResult", 0);
        TestSupport.post("/api-sso/v1/oa/userInfoJoinApply/addInviteToJoin", invitation);

        ApplyJoinTeamActivity invites = Robolectric.buildActivity(ApplyJoinTeamActivity.class).setup().get();
        RecyclerView recyclerView = invites.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        // The condition is a lambda, so the adapter is read afresh each time it is evaluated.
        TestSupport.waitUntil("the invitation is listed", () -> positionOf(rows, team) >= 0);
        int position = positionOf(rows, team);

        // Lays the list out so that the row and its buttons exist.
        recyclerView.scrollToPosition(position);
        // Exact 1080×1920 specs give the list a size, and without measure and layout
        // findViewHolderForAdapterPosition returns null for a row never bound.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.oa_item_apply_join_team_0_consent).performClick();
        // Reuses the index found before the tap, so this check depends on the row staying at the
        // same position until the reply.
        TestSupport.waitUntil("the invitation is accepted",
                () -> ((ApplyJoinTeamResult) rows.getData().get(position)).getInvitationResult() == 1);

        // Opened again, the list shows the answer the server kept.
        ApplyJoinTeamActivity again = Robolectric.buildActivity(ApplyJoinTeamActivity.class).setup().get();
        BaseQuickAdapter<?, ?> kept = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.waitUntil("the invitation is listed again", () -> positionOf(kept, team) >= 0);
        // The new activity has its own adapter, so a 1 here comes from reloaded data and not from
        // the row changed in place above.
        assertEquals(1, ((ApplyJoinTeamResult) kept.getData().get(positionOf(kept, team))).getInvitationResult());
    }

    @Test
    public void workNoticeWithoutContentOpensItsSettings() {
        // A work-notice conversation whose latest message carries no content.
        LatestMessage message = new LatestMessage();
        message.setContent("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkInformActivity.class).putExtra("bean", message);
        WorkInformActivity notices = Robolectric.buildActivity(WorkInformActivity.class, intent).setup().get();
        notices.findViewById(R.id.img_top_right).performClick();
        // The intent recorded for the top-right tap is turned into an activity, and its class is
        // what identifies the settings screen.
        Activity settings = TestSupport.show(shadowOf(notices).getNextStartedActivity());
        assertEquals(WorkInformSetActivity.class, settings.getClass());
        // With no conversation to save for, a tap leaves the switch as it was.
        Switch top = settings.findViewById(R.id.activity_work_inform_set_top_switch);
        top.performClick();
        TestSupport.settle();
        assertFalse(top.isChecked());
    }

    /**
     * Scans the adapter data in order and returns the first index whose team name matches, or -1
     * when none does, including an empty list. Every item is cast to ApplyJoinTeamResult, so the
     * adapter must hold only that type.
     */
    private static int positionOf(BaseQuickAdapter<?, ?> rows, String team) {
        for (int i = 0; i < rows.getData().size(); i++) {
            if (team.equals(((ApplyJoinTeamResult) rows.getData().get(i)).getTeamInfoName())) {
                return i;
            }
        }
        return -1;
    }
}
