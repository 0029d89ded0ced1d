/*
 * Walks from settings to the user's team list against a live backend. Two teams with a shared
 * random suffix are created, and the list must show both. One is then opened and quit, and a
 * freshly built list must show only the other. Each screen after settings is reached by capturing
 * the intent the previous one started and showing it, so every hand-off is checked. Quitting is
 * tried first with no reason, which must be refused, and then with a reason and a confirmed
 * dialog.
 */
package com.brarerix.common.quit_team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.brarerix.TestSupport;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.quit_team.myteamlist.MyTeamListActivity;
import com.brarerix.esp.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 设置 → 我的企业/组织/团队：列出用户建立或加入的团队；打开一个团队退出（须选退出原因），列表里就不再有它。
 */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    @Test
    public void teamsAreListedAndOneIsQuit() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // One suffix for both names, so each name to look for is derived from the same n.
        long n = System.nanoTime() % 100000;
        TestSupport.createTeam("甲科技" + n);
        TestSupport.createTeam("乙科技" + n);

        SettingActivity setting = TestSupport.show(SettingActivity.class, new Intent());
        TestSupport.clickRowShowing(setting.getWindow().getDecorView(), com.brarerix.esp.R.id.rv_setting, "我的企业/组织/团队");
        // The next screen is shown from the captured intent rather than by class, so it keeps the
        // extras that settings put on it.
        Activity teams = TestSupport.show(shadowOf(setting).getNextStartedActivity());
        View root = teams.getWindow().getDecorView();
        // Two rows: the two teams created above.
        TestSupport.waitUntil("both teams are listed", () -> TestSupport.rowsOf(root, R.id.rv_my_team) == 2);
        TestSupport.clickRowShowing(root, R.id.rv_my_team, "乙科技" + n);
        Activity info = TestSupport.show(shadowOf(teams).getNextStartedActivity());
        TestSupport.waitUntil("the team is shown", () -> TestSupport.findText(info.getWindow().getDecorView(), "乙科技" + n) != null);
        info.findViewById(R.id.btn_submit).performClick();

        Activity quit = TestSupport.show(shadowOf(info).getNextStartedActivity());
        quit.findViewById(R.id.tv_top_right).performClick();
        // Submitting with no reason checked must be refused with this toast, leaving the screen
        // open.
        assertEquals("请选择退出原因", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) quit.findViewById(R.id.rg_reason_quit)).check(R.id.rb_leave);
        quit.findViewById(R.id.tv_top_right).performClick();
        // The quit goes ahead only through the latest dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_confirm).performClick();
        // The screen finishing shows that the quit request has come back.
        TestSupport.waitUntil("the team is quit", quit::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        Activity again = TestSupport.show(MyTeamListActivity.class, new Intent());
        View left = again.getWindow().getDecorView();
        // A new list instance loads from the backend again, and only one row may remain.
        TestSupport.waitUntil("one team is left", () -> TestSupport.rowsOf(left, R.id.rv_my_team) == 1);
        // The row's name is read from the first entry of its related-team list, which must be the
        // team that was not quit.
        assertEquals("甲科技" + n, ((MyTeamInfoVO) TestSupport.adapterOf(left, R.id.rv_my_team).getData().get(0))
                .getRelateTeamList().get(0).getName());
    }
}
