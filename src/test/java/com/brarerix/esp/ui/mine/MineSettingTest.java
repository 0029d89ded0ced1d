/*
 * Robolectric tests for the mine tab and settings: the mine tab shows the user and counts their
 * teams and groups, the settings button and the feedback row open their screens, and feedback is
 * saved or refused. Each test starts the backend and signs in; screens are opened from recorded
 * intents or shown directly, and results are checked both on screen and through the feedback query
 * endpoint. kept() counts the stored feedback, so a refusal can be shown to leave that count
 * unchanged.
 */
package com.brarerix.esp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.setting.SettingActivity;
import com.brarerix.esp.ui.setting.feedback.FeedBackActivity;
import com.brarerix.oa.chat.activity.creategroup.CreateGroupActivity;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * “我的”与设置：“我的”页显示登录的用户和他所在的团队数、群组数，群组数打开通讯录；设置按钮打开设置；
 * 设置里的“意见反馈”打开反馈页；
 * 反馈内容提交后保存，空内容不提交。
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void mineTabShowsTheUserAndOpensSettings() {
        HomeActivity home = TestSupport.show(HomeActivity.class, new Intent());
        // a user taps 设置 once home has loaded; the tab shows the user's name that home keeps
        TestSupport.waitUntil("home has the user's info", () -> SharedUtils.getUserInfo().getUserName() != null);
        // The first child of the tab layout is the strip of tabs; the fourth tab (index 3) is the
        // mine tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout_home)).getChildAt(0);
        strip.getChildAt(3).performClick();
        // 登录的用户名（服务端以手机号为新用户的名字）
        TestSupport.waitUntil("the mine tab shows the user",
                () -> TestSupport.findText(home.getWindow().getDecorView(), SharedUtils.getUserInfo().getPhoneNum()) != null);

        // The setting button is looked up in the decor view because it lives in the mine tab's
        // fragment.
        home.getWindow().getDecorView().findViewById(R.id.iv_setting).performClick();
        // A short settle lets the click start the settings screen before the recorded intent is
        // read.
        TestSupport.settle(100);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabCountsTheUsersTeamsAndGroups() {
        // The first user will be the other member of the group, so their id is kept before the
        // switch.
        String member = SharedUtils.getUserId();
        // A new user signs in and creates two teams and one group, which the mine tab must count
        // as 2 and 1.
        TestSupport.signIn();
        TestSupport.createTeam("甲科技" + System.nanoTime() % 100000);
        TestSupport.createTeam("乙科技" + System.nanoTime() % 100000);
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // Creates the group through the screen's presenter with the first user as its only listed
        // member.
        create.mPresenter.createGroup("周会群", null, Collections.singletonList(member), null);
        // The group screen starts its next screen once creation has succeeded, so waiting up to
        // 15000 for that start waits for the group to exist.
        TestSupport.waitForStarted(create, 15000);
        HomeActivity home = TestSupport.show(HomeActivity.class, new Intent());
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout_home)).getChildAt(0);
        strip.getChildAt(3).performClick();
        // The counts arrive asynchronously, so the test polls until the team count reads "2"
        // before checking the group count.
        TestSupport.waitUntil("the mine tab counts the teams",
                () -> "2".equals(TestSupport.textOf(home.getWindow().getDecorView(), R.id.tv_my_team_num)));
        assertEquals("1", TestSupport.textOf(home.getWindow().getDecorView(), R.id.tv_my_group_num));

        // 点群组数打开通讯录的群组页，页间可以切换
        home.getWindow().getDecorView().findViewById(R.id.ll_mine_my_group).performClick();
        // The group count opens the address book, shown here from its recorded intent.
        Activity book = TestSupport.show(shadowOf(home).getNextStartedActivity());
        TestSupport.settle();
        ViewPager pages = TestSupport.find(book.getWindow().getDecorView(), ViewPager.class);
        // The address book opens on its third page (index 2), the groups page.
        assertEquals(2, pages.getCurrentItem());
        // to the organisation page and back
        pages.setCurrentItem(0);
        // Switching to the first page and back must not throw, and settle lets both pages load.
        pages.setCurrentItem(2);
        TestSupport.settle();
    }

    @Test
    public void settingsFeedbackRowOpensFeedback() {
        SettingActivity setting = TestSupport.show(SettingActivity.class, new Intent());
        // Taps the settings row whose text is "意见反馈".
        TestSupport.clickRowShowing(setting.getWindow().getDecorView(), R.id.rv_setting, "意见反馈");
        assertEquals(FeedBackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndKept() {
        FeedBackActivity feedback = TestSupport.show(FeedBackActivity.class, new Intent());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_commit).performClick();
        // The feedback screen closes itself once the server has accepted the text, so the test
        // waits until it is finishing.
        TestSupport.waitUntil("the feedback is sent", feedback::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // The stored feedback list must hold a record with exactly the submitted content.
        assertNotNull(TestSupport.recordWith(TestSupport.post(
                "/api-sso/api/sso/userFeedback/queryFeedbackList", new JsonObject()), "content", "希望增加夜间模式"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Counts stored feedback before the attempt, so the check at the end shows nothing was
        // added.
        int before = kept();
        FeedBackActivity feedback = TestSupport.show(FeedBackActivity.class, new Intent());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.btn_commit).performClick();
        // A whitespace-only text is refused before anything is sent, so a short settle is enough
        // before the checks.
        TestSupport.settle(300);
        assertFalse(feedback.isFinishing());
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, kept());
    }

    private static int kept() {
        // Number of feedback records the server returns for the signed-in user.
        return TestSupport.listOf(TestSupport.post("/api-sso/api/sso/userFeedback/queryFeedbackList", new JsonObject())).size();
    }
}
