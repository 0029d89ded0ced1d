/*
 * Opens InviteTeamMemberActivity for a newly signed-in user's team. The team id, the name to show
 * and a join link carrying that id are passed as extras. The name is checked at once, but the test
 * polls for the QR code image because it is set some time after setup.
 */
package com.brarerix.common.add_team_member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.add_team_member.invite_team_member.InviteTeamMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 邀请团队成员：显示团队名称和邀请链接的二维码。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InviteTeamMemberTest {

    @Test
    public void inviteShowsTheTeamAndItsQrCode() {
        TestSupport.startBackend();
        // The returned team id goes both into the teamId extra and into the link's query.
        String teamId = TestSupport.signInWithTeam();
        InviteTeamMemberActivity invite = Robolectric.buildActivity(InviteTeamMemberActivity.class, new Intent()
                .putExtra("teamId", teamId)
                .putExtra("title", "测试科技有限公司")
                .putExtra("url", "https://app.cloud-office.example/share/join?teamId=" + teamId)).setup().get();

        assertEquals("测试科技有限公司", ((TextView) invite.findViewById(R.id.tv_team_name)).getText().toString());
        ImageView qrCode = invite.findViewById(R.id.img_qr_code);
        // A null drawable means no code image yet; the wait keeps polling until one is set.
        TestSupport.waitUntil("the QR code shows", () -> qrCode.getDrawable() != null);
        assertNotNull(qrCode.getDrawable());
    }
}
