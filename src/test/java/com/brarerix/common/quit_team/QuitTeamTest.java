/*
 * Quits the team created at sign-in through QuitTeamActivity alone. A submit without a reason must
 * raise a toast. A submit with a reason, followed by 确定 in the dialog, must finish the screen and
 * clear the stored company id.
 */
package com.brarerix.common.quit_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.quit_team.quitteam.QuitTeamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 退出团队：须选择退出原因；确认退出后不再属于该团队。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuitTeamTest {

    /**
     * Id of the team that signInWithTeam made; passed to the screen as the team to quit.
     */
    private String teamId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        teamId = TestSupport.signInWithTeam();
    }

    @Test
    public void quittingNeedsAReasonAndLeavesTheTeam() {
        QuitTeamActivity quit = Robolectric.buildActivity(QuitTeamActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        quit.findViewById(R.id.tv_top_right).performClick();
        // With no reason chosen, the screen answers with this toast.
        assertEquals("请选择退出原因", ShadowToast.getTextOfLatestToast());

        ((RadioButton) quit.findViewById(R.id.rb_leave)).setChecked(true);
        quit.findViewById(R.id.tv_top_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The quit is sent only once 确定 in the confirm dialog is clicked.
        TestSupport.clickText(confirm.getWindow().getDecorView(), "确定");

        TestSupport.waitUntil("the team is left", quit::isFinishing);
        // An empty company id shows that the signed-in user no longer has this team as the current
        // one.
        assertTrue(SharedUtils.getCompanyId().isEmpty());
    }
}
