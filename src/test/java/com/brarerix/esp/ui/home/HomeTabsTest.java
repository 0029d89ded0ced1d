/*
 * Before each test the backend starts, the user signs in and HomeActivity is shown and settled.
 * Tests that seed server data show a second HomeActivity afterwards, so that screen loads the new
 * data. Tabs are tapped through the first child of the CommonTabLayout, which holds one view per
 * tab in pager order. Each test finds a page's view through TestSupport.viewOf, then waits for its
 * counts, names or list rows. The notification test builds its own activity through Robolectric
 * and hands it the started intent through newIntent, as if home were already open.
 */
package com.brarerix.esp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.TestSupport;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.broad_cast.SealNotificationReceiver;
import com.brarerix.esp.ui.home_fragment.EspHomeFragment;
import com.brarerix.esp.ui.message.MessageFragment;
import com.brarerix.esp.ui.mine.MineFragment;
import com.brarerix.esp.ui.service_new_fragment.ServiceNewFragment;
import com.brarerix.esp.ui.social.SocialFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 首页的四个 tab（首页、服务、消息、设置）：点哪个 tab 就显示哪一页；“服务”页点团队名打开团队侧栏，点横幅的一页打开该页横幅的链接；“我的”页数出自己的好友、客户和公司；
 * 消息页列出用户的会话；首页开着时点通知，就转到消息页。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Only eachTabShowsItsPage uses this instance; the other tests show or build their own
     * HomeActivity.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        home = TestSupport.show(HomeActivity.class, new Intent());
        TestSupport.settle(500);
    }

    @Test
    public void eachTabShowsItsPage() {
        // Listed in pager order, so index i gives the fragment class expected at page i.
        List<Class<? extends Fragment>> pages = Arrays.asList(EspHomeFragment.class, ServiceNewFragment.class,
                SocialFragment.class, MineFragment.class);
        ViewPager pager = home.findViewById(R.id.viewPager);
        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout_home);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Starting at 1 and ending at 0 means every tap moves the pager, including the one back to
        // the page shown first.
        for (int i : new int[]{1, 2, 3, 0}) {
            strip.getChildAt(i).performClick();
            TestSupport.settle(200);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = TestSupport.fragmentOf(home, pages.get(i));
            // A page counts as shown when it is marked visible to the user and its view has been
            // created.
            assertTrue(page.getUserVisibleHint() && page.getView() != null);
        }
    }

    @Test
    public void theServiceTabsCompanyNameOpensTheTeamDrawer() {
        String name = "云帆科技" + System.nanoTime() % 100000;
        TestSupport.createTeam(name);
        // Shown after the team exists, so the service tab can load its name.
        HomeActivity again = TestSupport.show(HomeActivity.class, new Intent());
        ((ViewGroup) ((CommonTabLayout) again.findViewById(R.id.commonTabLayout_home)).getChildAt(0)).getChildAt(1)
                .performClick();
        View service = TestSupport.viewOf(again, ServiceNewFragment.class);
        TestSupport.waitUntil("the service tab names the team",
                () -> name.equals(TestSupport.textOf(service, R.id.tv_company_name)));
        service.findViewById(R.id.tv_company_name).performClick();
        DrawerLayout drawer = again.findViewById(R.id.layout_home);
        // the drawer slides in frame by frame, each frame moving it on
        TestSupport.waitUntil("the team drawer opens", () -> {
            // Each call moves the drawer one step, so the wait loop drives the slide-in animation.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void theMineTabCountsTheUsersFriendsCustomersAndCompanies() {
        // The id is kept as a string and parsed to a long where the request needs a number.
        String me = SharedUtils.getUserId();
        TestSupport.createTeam("星河物流" + System.nanoTime() % 100000);
        // two friends: the user's requests (tblfriends/save), each accepted
        for (String friend : new String[]{"4002", "4003"}) {
            String request = TestSupport.post("/api-social/social/tblfriends/save", TestSupport.record(
                    "createBy", Long.parseLong(me), "toUserId", friend)).getAsJsonObject().get("id").getAsString();
            TestSupport.post("/api-social/social/tblfriends/acceptFriendRequest/" + request, TestSupport.record());
        }
        // two customers of mine and one of a colleague, as the customer form sends them
        for (String owner : new String[]{me, me, "4002"}) {
            TestSupport.post("/api-crm-customer/v1/crm/customer/insert", TestSupport.record("customer",
                    TestSupport.record("customerName", "客户" + System.nanoTime() % 100000, "customerBelongto", owner)));
        }

        HomeActivity again = TestSupport.show(HomeActivity.class, new Intent());
        ((ViewGroup) ((CommonTabLayout) again.findViewById(R.id.commonTabLayout_home)).getChildAt(0)).getChildAt(3)
                .performClick();
        View mine = TestSupport.viewOf(again, MineFragment.class);
        // The friend count is waited for first; the other counts are then expected to be loaded as
        // well.
        TestSupport.waitUntil("the counts are shown", () -> "2".equals(TestSupport.textOf(mine, R.id.tv_my_friends_num)));
        // Two, not three: the customer owned by user 4002 is not counted for this user.
        assertEquals("2", TestSupport.textOf(mine, R.id.tv_my_customer_num));
        assertEquals("1", TestSupport.textOf(mine, R.id.tv_my_company_num));
        // One company and one team, both from the createTeam call above.
        assertEquals("1", TestSupport.textOf(mine, R.id.tv_my_team_num));
    }

    @Test
    public void theMessageTabListsTheUsersConversations() {
        // the user's IM token, as a session of the user keeps it
        String token = TestSupport.post("/api-sso/api/user/queryInfo", new JsonObject()).getAsJsonObject()
                .getAsJsonObject("userInfo").get("rongCloudToken").getAsString();
        SharedUtils.saveRongCloudToken(token);
        RongIMClient.connect(token, null);
        // An id from 5000 to 5999 that varies between runs, so the match below is this run's
        // conversation.
        String friend = String.valueOf(5000 + System.nanoTime() % 1000);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, friend,
                TextMessage.obtain("你好"), null, null, null);
        // the app starts unconnected: the home screen connects, then lists the conversations
        RongIMClient.getInstance().disconnect();

        HomeActivity again = TestSupport.show(HomeActivity.class, new Intent());
        View messages = TestSupport.viewOf(again, MessageFragment.class);
        // Rows in the message adapter are LatestMessage objects and are matched on their target
        // id.
        TestSupport.waitUntil("the conversation is listed", () -> TestSupport.adapterOf(messages,
                R.id.app_fragment_message_ListRecyclerView).getData().stream()
                .anyMatch(row -> friend.equals(((LatestMessage) row).getTargetId())));
    }

    @Test
    public void aNotificationTappedWhileHomeIsOpenShowsTheMessageTab() {
        ActivityController<HomeActivity> open = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // The receiver is called with null arguments and starts an activity; that intent is read
        // back on the next line.
        new SealNotificationReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), null, null);
        open.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Index 2 is the third tab, the page the notification should switch to.
        assertEquals(2, ((ViewPager) open.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aTappedBannerPageOpensItsOwnBannerWhenAnEarlierOneHasNoPicture() {
        TestSupport.createTeam("海川贸易" + System.nanoTime() % 100000);
        // the service home data: three banners, the second without a picture, so the banner shows two pages
        JsonArray banners = new JsonArray();
        banners.add(banner("政策解读", "https://h5.example/policy", "https://img.example/policy.png"));
        // With no picture, this banner gives no page, which leaves two pages for three banners.
        banners.add(banner("无图公告", "https://h5.example/notice", null));
        banners.add(banner("企业服务", "https://h5.example/service", "https://img.example/service.png"));
        JsonObject data = new JsonObject();
        data.add("bannerList", banners);
        TestSupport.post("/api-wes/wes/service/saveServiceData", data);

        HomeActivity again = TestSupport.show(HomeActivity.class, new Intent());
        ((ViewGroup) ((CommonTabLayout) again.findViewById(R.id.commonTabLayout_home)).getChildAt(0)).getChildAt(1)
                .performClick();
        View service = TestSupport.viewOf(again, ServiceNewFragment.class);
        // The banner view's first child is the ViewPager that holds its pages.
        ViewPager pages = (ViewPager) ((ViewGroup) service.findViewById(R.id.banner_view)).getChildAt(0);
        TestSupport.waitUntil("the banner shows its two pages",
                () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // the user swipes to the second page and taps it
        pages.setCurrentItem(1, false);
        // Layout is needed so the children get positions to compare with the scroll offset.
        TestSupport.layout(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen, so
            // only it is clicked.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Page 1 must open the third banner's link, not the second banner's, which had no picture.
        assertEquals("https://h5.example/service", web.getStringExtra("url"));
        assertEquals("企业服务", web.getStringExtra("title"));
    }

    private static JsonObject banner(String name, String url, String picture) {
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerName", name);
        banner.addProperty("url", url);
        // A null picture leaves out the "picture" object entirely rather than storing an empty
        // path.
        if (picture != null) {
            JsonObject file = new JsonObject();
            file.addProperty("absolutePath", picture);
            banner.add("picture", file);
        }
        return banner;
    }
}
