/*
 * Exercises the address book's friend requests, organisation tab, saved groups and friends paging
 * under Robolectric, against a backend started at the top of each test. Each test signs in through
 * TestSupport, seeds rows with the backend's REST calls, opens the activity, waits until its list
 * shows the expected rows, and then asserts. The ask helper signs in as a new user every time it
 * runs, so a caller has to sign back in afterwards to act as the original user. friendsOf opens
 * the friends page for whoever signed in last. Names that must not clash get a suffix taken from
 * System.nanoTime().
 */
package com.brarerix.common.address.address_book_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.my_company_fragment.MyCompanyFragment;
import com.brarerix.common.address.address_book_new.my_group_fragment.MyGroupFragment;
import com.brarerix.common.address.address_book_new.myfriend.MyFriendFragment;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.esp.message.social_request_list.FriendRequestListActivity;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestContact;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 通讯录的好友（我的 → 我的团队 → 好友）：两个人向同一人申请加好友（申请成功），对方的好友请求里列出两人；
 * 对方接受其中一人后，两人互为好友，出现在彼此的好友页签里，另一人仍只是请求。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddressBookTest {

    /**
     * One user receives two friend requests and accepts only the first. The result is then checked
     * from both sides: on the accepter's friends page and on the accepted user's friends page.
     */
    @Test
    public void acceptedFriendRequestMakesBothFriends() {
        TestSupport.startBackend();
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        // The id is read while the team creator is still signed in, because ask uses it as the
        // target of each request.
        String user = SharedUtils.getUserId();
        // The suffix is nanoTime modulo 100000, so it falls in 0..99999. For example, 1234567 %
        // 100000 gives 34567.
        String team = "云帆科技" + System.nanoTime() % 100000;
        String teamId = TestSupport.createTeam(team);
        // Each ask leaves the second asker signed in, not the team creator.
        String first = ask(user, teamId);
        String second = ask(user, teamId);

        // Signing in again with the creator's phone makes the request list show the requests this
        // user received.
        TestSupport.signIn(phone);
        FriendRequestListActivity requests = TestSupport.show(FriendRequestListActivity.class, new Intent());
        View root = requests.getWindow().getDecorView();
        // Waiting first for the second asker's row makes sure both requests have loaded before the
        // first one is picked. Rows are matched on toUserName against the phone that ask returned.
        TestSupport.waitForItem(root, R.id.rv_friend_request_list, FriendRequestContact::getToUserName, second);
        FriendRequestContact asked = TestSupport.waitForItem(root, R.id.rv_friend_request_list,
                FriendRequestContact::getToUserName, first);
        // Each asker's team is the one ask created for that new user.
        assertEquals("星河物流", asked.getToTeamName());
        // The row index is looked up in the adapter's data, so the tap reaches the first asker's
        // row whatever order the list is in.
        TestSupport.clickInRow(root, R.id.rv_friend_request_list,
                TestSupport.adapterOf(root, R.id.rv_friend_request_list).getData().indexOf(asked), R.id.tv_agree);
        // The wait polls the same row object that was tapped, so it ends once the adapter updates
        // that item in place.
        TestSupport.waitUntil("the request is accepted", () -> asked.getButtonState() == 3);

        // friendsOf also asserts that there is exactly one friend, which shows that the second
        // asker, who was not accepted, is not listed.
        assertNotNull(TestSupport.findText(friendsOf(), first));
        // The reverse check uses the first asker's account, whose only friend row must show the
        // accepter's phone and team name.
        TestSupport.signIn(first);
        View friend = friendsOf();
        assertNotNull(TestSupport.findText(friend, phone));
        assertNotNull(TestSupport.findText(friend, team));
    }

    /**
     * A single team's organisation tab lists its department and its member once, also after the address book is
     * refreshed (as the organisation chart asks when it changes).
     */
    @Test
    public void refreshedOrganisationListsEachRowOnce() {
        TestSupport.startBackend();
        // The returned team id is the team the department is created under.
        String teamId = TestSupport.signInWithTeam();
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", teamId, "deptName", "财务部", "pid", "0"));
        AddressBookActivity book = TestSupport.show(AddressBookActivity.class, new Intent());
        View company = TestSupport.viewOf(book, MyCompanyFragment.class);
        int list = R.id.fragment_my_company_singleTeamDepartmentRecyclerView;
        // Two rows are expected: the new department and the signed-in member. Each is found by its
        // own getter on QueryTeamOrgEmpTreeResult.
        TestSupport.waitForItem(company, list, QueryTeamOrgEmpTreeResult::getOrganizationName, "财务部");
        TestSupport.waitForItem(company, list, QueryTeamOrgEmpTreeResult::getUserName, SharedUtils.getUserInfo().getUserName());
        // Settling before counting lets any second load finish, so a duplicated row would appear
        // as a third row.
        TestSupport.settle();
        assertEquals(2, TestSupport.rowsOf(company, list));

        // A REFRESH_ADDRESS_BOOK event on the default bus reloads the tab. The count staying at 2
        // afterwards shows the reload replaces the rows instead of appending to them.
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_ADDRESS_BOOK));
        TestSupport.settle();
        assertEquals(2, TestSupport.rowsOf(company, list));
    }

    /**
     * A group kept in the address book (as its settings' switch keeps it) is listed on the groups tab; swiping its
     * row and tapping 取消保存 takes it off the list, also after a refresh.
     */
    @Test
    public void cancellingASavedGroupTakesItOffTheList() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        String name = "项目群" + System.nanoTime() % 100000;
        // The response body is the new group's id as a JSON string, and it is built into the
        // status path below.
        String group = TestSupport.post("/api-im/api/im/group/addCommonGroup",
                TestSupport.record("groupName", name)).getAsString();
        // The status is set before the activity opens, so the group is already part of the first
        // load of the list.
        TestSupport.get("/api-im/api/im/group/updateGroupAddressBookStatus/" + group + "/1");
        AddressBookActivity book = TestSupport.show(AddressBookActivity.class, new Intent());
        ((ViewPager) book.findViewById(R.id.viewPager)).setCurrentItem(2);
        View groups = TestSupport.viewOf(book, MyGroupFragment.class);
        // list() is called again on every poll, so the check always reads the current
        // RecyclerView.
        TestSupport.waitUntil("the group is listed",
                () -> TestSupport.findText(TestSupport.list(groups, R.id.recyclerView), name) != null);

        // The 取消保存 text is tapped directly by its label.
        TestSupport.clickText(TestSupport.list(groups, R.id.recyclerView), "取消保存");
        TestSupport.waitUntil("the group is taken off",
                () -> TestSupport.findText(TestSupport.list(groups, R.id.recyclerView), name) == null);
        ((SmartRefreshLayout) groups.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.settle(1000);
        assertNull(TestSupport.findText(TestSupport.list(groups, R.id.recyclerView), name));
    }

    /**
     * The friends tab lists ten friends a page: loading more adds the eleventh to the ten shown.
     */
    @Test
    public void loadingMoreFriendsKeepsThoseShown() {
        TestSupport.startBackend();
        String user = TestSupport.signIn();
        // Eleven friends are created, one more than the ten on a page.
        for (int i = 1; i <= 11; i++) {
            // Friends get toUserId "1" to "11" and names 好友1 to 好友11, all created by the signed-in
            // user.
            TestSupport.post("/api-social/social/tblfriends/add", TestSupport.record("createBy", user,
                    "toUserId", String.valueOf(i), "toUserName", "好友" + i));
        }
        AddressBookActivity book = TestSupport.show(AddressBookActivity.class, new Intent());
        ((ViewPager) book.findViewById(R.id.viewPager)).setCurrentItem(1);
        View friends = TestSupport.viewOf(book, MyFriendFragment.class);
        // The wait needs exactly 10 items, which confirms the first page holds ten of the eleven
        // friends.
        TestSupport.waitUntil("a page of friends", () -> TestSupport.list(friends, R.id.recycler_view)
                .getAdapter().getItemCount() == 10);

        // scrolled to its end, the list loads the next page
        TestSupport.list(friends, R.id.recycler_view).scrollBy(0, 10000);
        TestSupport.settle();
        // 11 is the 10 already shown plus the one loaded, so the next page must be appended and
        // not replace the first.
        assertEquals(11, TestSupport.list(friends, R.id.recycler_view).getAdapter().getItemCount());
    }

    /**
     * A new user of 星河物流 asks the user to be friends on the request form, as the social search hands the user
     * found to it. Returns the asking user's name (their phone).
     */
    private static String ask(String userId, String teamId) {
        // A new phone per call gives a new user, so two calls produce two distinct askers.
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        TestSupport.createTeam("星河物流");
        // The bean carries the target's ids parsed as long. An id string that is not numeric would
        // throw NumberFormatException here.
        ConstactsRecommendBean found = new ConstactsRecommendBean();
        found.setUserId(Long.parseLong(userId));
        found.setTeamId(Long.parseLong(teamId));
        // The bean reaches the form under the extra key "request_friend".
        SocialRequestActivity request = TestSupport.show(SocialRequestActivity.class,
                new Intent().putExtra("request_friend", found));
        ((Button) request.findViewById(R.id.btn_commit)).performClick();
        // The form finishing is what the test waits on before it reads the toast.
        TestSupport.waitUntil("the request is sent", request::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        return phone;
    }

    /**
     * The list of the friends page of the address book, once it lists the signed-in user's one friend.
     */
    private static View friendsOf() {
        // A new AddressBookActivity is opened on each call, so it shows the friends of whoever is
        // signed in at that moment.
        AddressBookActivity book = TestSupport.show(AddressBookActivity.class, new Intent());
        ((ViewPager) book.findViewById(R.id.viewPager)).setCurrentItem(1);
        View friends = TestSupport.fragmentOf(book, MyFriendFragment.class).getView();
        // The wait only requires at least one item. The settle and the exact count of 1 that
        // follow catch any extra rows that arrive later.
        TestSupport.waitUntil("a friend is listed", () -> TestSupport.list(friends, R.id.recycler_view)
                .getAdapter().getItemCount() > 0);
        TestSupport.settle();
        assertEquals(1, TestSupport.list(friends, R.id.recycler_view).getAdapter().getItemCount());
        // The RecyclerView is returned instead of the fragment root, so the callers' findText
        // searches only the friend rows.
        return TestSupport.list(friends, R.id.recycler_view);
    }
}
