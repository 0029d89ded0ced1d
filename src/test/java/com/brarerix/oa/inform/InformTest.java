package com.brarerix.oa.inform;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.R;
import com.brarerix.oa.inform.activity.applyjointeam.ApplyJoinTeamActivity;
import com.brarerix.oa.model.result.ApplyJoinTeamResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知：收到的团队邀请列在邀请页，同意后这一行变为已同意，再打开邀请页仍是已同意。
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
        String team = "华东销售团队" + System.nanoTime() % 100000;
        Map<String, Object> invitation = new HashMap<>();
        invitation.put("teamInfoName", team);
        invitation.put("invitationResult", 0);
        TestSupport.post("/api-sso/v1/oa/userInfoJoinApply/addInviteToJoin", invitation);

        ApplyJoinTeamActivity invites = Robolectric.buildActivity(ApplyJoinTeamActivity.class).setup().get();
        RecyclerView recyclerView = invites.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        TestSupport.waitUntil("the invitation is listed", () -> positionOf(rows, team) >= 0);
        int position = positionOf(rows, team);

        // Lays the list out so that the row and its buttons exist.
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.oa_item_apply_join_team_0_consent).performClick();
        TestSupport.waitUntil("the invitation is accepted",
                () -> ((ApplyJoinTeamResult) rows.getData().get(position)).getInvitationResult() == 1);

        // Opened again, the list shows the answer the server kept.
        ApplyJoinTeamActivity again = Robolectric.buildActivity(ApplyJoinTeamActivity.class).setup().get();
        BaseQuickAdapter<?, ?> kept = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.waitUntil("the invitation is listed again", () -> positionOf(kept, team) >= 0);
        assertEquals(1, ((ApplyJoinTeamResult) kept.getData().get(positionOf(kept, team))).getInvitationResult());
    }

    private static int positionOf(BaseQuickAdapter<?, ?> rows, String team) {
        for (int i = 0; i < rows.getData().size(); i++) {
            if (team.equals(((ApplyJoinTeamResult) rows.getData().get(i)).getTeamInfoName())) {
                return i;
            }
        }
        return -1;
    }
}
