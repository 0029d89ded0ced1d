/*
 * Exercises paging and row binding on the friend request list against a started backend. The
 * requests helper stores a given number of requests from distinct sender ids for a new user. It
 * returns the screen once the first page of ten rows is shown. The tests then drive load-more and
 * refresh, with the backend property pointed at an unreachable address for one refresh, and check
 * which pages end up listed. A third test binds a named request's row to one with no name or
 * industry and expects both fields blank.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_request_list.FriendRequestListActivity;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 好友请求列表：每页十条；加载更多或下拉刷新失败后，下一次加载更多接着已显示的页；每行显示自己的名字和行业。
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestListTest {

    private static final int LIST = R.id.rv_friend_request_list;

    @Test
    public void aFailedLoadMoreIsRetried() {
        View root = requests(11);
        // Eleven requests: ten fill the first page and the eleventh is what the retried load-more
        // must bring.
        TestSupport.loadMoreFailsAndIsRetried(root, LIST);
    }

    @Test
    public void aFailedRefreshKeepsTheNextPageNext() {
        View root = requests(21);
        TestSupport.list(root, LIST).scrollBy(0, 100000);
        // 21 requests make two full pages and one more; scrolling far down triggers load-more,
        // which brings the count to 20.
        TestSupport.waitUntil("the second page", () -> TestSupport.rowsOf(root, LIST) == 20);

        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        // The backend property now points where no server answers, so the refresh fails.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoRefresh();
        TestSupport.settle();
        // Restored straight after the failed refresh, so the later load-more reaches the server
        // again.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // The failed refresh keeps the 20 rows already shown.
        assertEquals(20, TestSupport.rowsOf(root, LIST));

        // Scrolling up a little and back down fires load-more again.
        TestSupport.list(root, LIST).scrollBy(0, -100);
        TestSupport.list(root, LIST).scrollBy(0, 100000);
        TestSupport.waitUntil("the third page", () -> TestSupport.rowsOf(root, LIST) > 20);
        // Exactly 21 means the third page, holding the single leftover request, was the one asked
        // for.
        assertEquals(21, TestSupport.rowsOf(root, LIST));
    }

    @Test
    public void aRowWithoutNameOrIndustryShowsNoneOfAnotherRow() {
        TestSupport.startBackend();
        String name = TestSupport.newPhone();
        TestSupport.signIn(name);
        String me = SharedUtils.getUserId();
        // The first request is sent with the user's own id as both sender and receiver and carries
        // an industry; the second, from another sender id, has neither name nor industry.
        TestSupport.post("/api-social/social/tblfriends/save", TestSupport.record("createBy", Long.parseLong(me),
                "toUserId", me, "teamIndustry", "物流"));
        TestSupport.post("/api-social/social/tblfriends/save", TestSupport.record("createBy", 6999, "toUserId", me));
        FriendRequestListActivity list = TestSupport.show(FriendRequestListActivity.class, new Intent());
        View root = list.getWindow().getDecorView();
        FriendRequestContact named = TestSupport.waitForItem(root, LIST, FriendRequestContact::getToUserName, name);
        // With two items, indexOf gives 0 or 1, so 1 minus it is the other position; for example,
        // named at 1 gives nameless 0.
        int nameless = 1 - TestSupport.adapterOf(root, LIST).getData().indexOf(named);

        // the row of the named request is reused for the other one, as a list does when it scrolls
        View row = TestSupport.rowAt(root, LIST, 1 - nameless);
        RecyclerView rows = TestSupport.list(root, LIST);
        // Binding the other item onto that row's holder means both fields must be cleared, not
        // left showing the name and industry.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(row), nameless);
        assertEquals("", TestSupport.textOf(row, R.id.tv_name));
        assertEquals("", TestSupport.textOf(row, R.id.tv_industry));
    }

    /**
     * A new user with that many friend requests, on the request list showing its first page.
     */
    private static View requests(int count) {
        TestSupport.startBackend();
        String me = TestSupport.signIn();
        for (int i = 0; i < count; i++) {
            // Sender ids start at 6000 and go up by one, so no two requests share a sender.
            TestSupport.post("/api-social/social/tblfriends/save", TestSupport.record("createBy", 6000 + i,
                    "toUserId", me));
        }
        FriendRequestListActivity list = TestSupport.show(FriendRequestListActivity.class, new Intent());
        View root = list.getWindow().getDecorView();
        // Returns only once ten rows, one full page, are shown.
        TestSupport.waitUntil("the first page", () -> TestSupport.rowsOf(root, LIST) == 10);
        return root;
    }
}
