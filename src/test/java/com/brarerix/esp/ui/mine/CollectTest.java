/*
 * Robolectric tests for the collection screens: collecting from a chat, the list rows, the keyword
 * search and its paging, the detail screen, a refresh after a type shortcut, and a file name with
 * no suffix. setUp signs in a user with a team, keeps that user's id and name as the sender, and
 * then signs in a second user who makes the collects. Collects are made either through the chat's
 * collect action (collect) or by posting straight to the addCollect endpoint with collectFrom set
 * to the sender. The helpers shows and position find a collect in a list by its text or by its
 * name in the adapter's data.
 */
package com.brarerix.esp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.CollectType;
import com.brarerix.TestSupport;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.ui.mine.collects.collect.CollectActivity;
import com.brarerix.esp.ui.mine.collects.collect_search.CollectSearchActivity;
import com.brarerix.esp.ui.mine.collects.text_details.TextDetailsActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的收藏：聊天里收藏的消息提示收藏成功，列在收藏页，带着发消息的人和收藏的时间；搜索按关键字筛选，点开显示收藏的详情，
 * 翻到底加载下一页；按类型搜索后收藏页刷新仍列出全部收藏；没有后缀的文件显示全名。
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Id of the first user; collects name it in collectFrom.
     */
    private long sender;
    /**
     * Name of the first user, which each list row must show.
     */
    private String senderName;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // the user whose chat messages are collected
        TestSupport.signInWithTeam();
        sender = Long.parseLong(SharedUtils.getUserId());
        senderName = SharedUtils.getUserName();
        // A second sign-in switches to a new user, so the collects are made by someone other than
        // the sender.
        TestSupport.signIn();
    }

    @Test
    public void collectIsListedFoundAndOpened() {
        // Both texts share n, so the search "纪要" + n matches only kept; for n = 42, "会议纪要42"
        // matches and "周报42" does not.
        long n = System.nanoTime() % 100000;
        String kept = "会议纪要" + n;
        String other = "周报" + n;
        collect(kept);
        collect(other);

        CollectActivity list = TestSupport.show(CollectActivity.class, new Intent());
        TestSupport.waitUntil("the collects are listed", () -> shows(list, R.id.activity_collect_swipeRecyclerView, kept)
                && shows(list, R.id.activity_collect_swipeRecyclerView, other));
        // each row tells whose it was and when it was collected
        View rows = TestSupport.list(list.getWindow().getDecorView(), R.id.activity_collect_swipeRecyclerView);
        for (String text : new String[]{kept, other}) {
            // findText returns the view holding the text, and its parent is the row that also
            // holds the name-and-time view.
            View row = (View) TestSupport.findText(rows, text).getParent();
            // The name-and-time text splits on whitespace into the sender's name first and the
            // collect date second.
            String[] nameTime = TestSupport.textOf(row, R.id.item_collect_0_nameTime).split("\\s+");
            assertEquals(senderName, nameTime[0]);
            // The collect date is compared with today's date in yyyy-MM-dd form.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), nameTime[1]);
        }

        list.findViewById(R.id.include_search).performClick();
        // The search screen is read from the recorded intent and shown by hand on the next line.
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = TestSupport.show(searchIntent);
        // its first load (of every collect) has answered before the search asks: the later answer fills the list
        TestSupport.settle();
        ((TextView) search.findViewById(R.id.include_input_searchContent)).setText("纪要" + n);
        TestSupport.waitUntil("the search finds only the collect",
                () -> shows(search, R.id.activity_collect_search_swipeRecyclerView, kept)
                        && !shows(search, R.id.activity_collect_search_swipeRecyclerView, other));

        // 点在行的内容上（滑动菜单的行把内容包在菜单布局里，点击监听在内容上）
        TestSupport.clickText(TestSupport.list(search.getWindow().getDecorView(),
                R.id.activity_collect_search_swipeRecyclerView), kept);
        // The tap on the row's content starts the detail screen for a text collect.
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(TextDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = TestSupport.show(detailIntent);
        // The detail screen shows the collected text in full.
        assertEquals(kept, TestSupport.textOf(detail.getWindow().getDecorView(), R.id.activity_text_details_content));
    }

    @Test
    public void theListStaysWholeAfterATypeShortcut() {
        String kept = "项目周报" + System.nanoTime() % 100000;
        collect(kept);
        CollectActivity list = TestSupport.show(CollectActivity.class, new Intent());
        TestSupport.waitUntil("the collect is listed", () -> shows(list, R.id.activity_collect_swipeRecyclerView, kept));
        // the images shortcut opens the search of images; back on the list, a pull-to-refresh lists every collect again
        list.findViewById(R.id.activity_collect_imgVideo).performClick();
        // The shortcut only opens the search; the list screen stays behind it with its own data.
        assertEquals(CollectSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ((SmartRefreshLayout) list.findViewById(R.id.activity_collect_smartRefreshLayout)).autoRefresh();
        // The refresh answers asynchronously, so the test gives it up to 1000 before it checks the
        // row.
        TestSupport.settle(1000);
        assertTrue(shows(list, R.id.activity_collect_swipeRecyclerView, kept));
    }

    @Test
    public void theSearchLoadsItsNextPage() {
        String word = "日报" + System.nanoTime() % 100000;
        // eleven collects, one more than a page holds, as the chat's collect sends them
        for (int i = 1; i <= 11; i++) {
            // Each post adds one chat-record collect, "日报N-1" to "日报N-11", all from the sender.
            TestSupport.post("/api-plug/v1/base/favorite/addCollect", TestSupport.record("collectType",
                    CollectType.CHATTING_RECORDS, "collectDescribe", word + "-" + i, "collectFrom", sender));
        }
        Activity search = TestSupport.show(CollectSearchActivity.class, new Intent());
        // settle lets the search screen's first load finish, so that load's answer cannot replace
        // the search result.
        TestSupport.settle();
        ((TextView) search.findViewById(R.id.include_input_searchContent)).setText(word);
        TestSupport.settle();
        View root = search.getWindow().getDecorView();
        // The first page of the search holds 10 of the 11 matches.
        assertEquals(10, TestSupport.rowsOf(root, R.id.activity_collect_search_swipeRecyclerView));
        // Scrolling far past the end reaches the bottom of the list, which is what triggers
        // loading the next page.
        TestSupport.list(root, R.id.activity_collect_search_swipeRecyclerView).scrollBy(0, 100000);
        // The second page adds only the eleventh match, so the list ends at 11 rows.
        TestSupport.waitUntil("the next page is added",
                () -> TestSupport.rowsOf(root, R.id.activity_collect_search_swipeRecyclerView) == 11);
    }

    @Test
    public void aFileWithoutASuffixShowsItsWholeName() {
        String name = "README" + System.nanoTime() % 100000;
        // A file collect whose collectName has no dot in it, so there is no suffix to split off.
        TestSupport.post("/api-plug/v1/base/favorite/addCollect", TestSupport.record("collectType", CollectType.FILE,
                "collectName", name, "collectDescribe", "1024", "collectFrom", sender));
        View root = TestSupport.show(CollectActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the file is listed", () -> position(root, name) >= 0);
        // The row is looked up by its position in the adapter data, since the name is matched in
        // that data rather than on screen.
        View row = TestSupport.rowAt(root, R.id.activity_collect_swipeRecyclerView, position(root, name));
        assertEquals(name, TestSupport.textOf(row, R.id.item_collect_2_fileName));
    }

    /**
     * Index of the collect named name in the list adapter's data, matched by getCollectName;
     * callers treat a negative result as not yet listed.
     */
    private static int position(View root, String name) {
        return TestSupport.<CollectResult>indexOf(TestSupport.adapterOf(root, R.id.activity_collect_swipeRecyclerView),
                CollectResult::getCollectName, name);
    }

    /**
     * Collects the sender's chat text in the chat with them, as the chat's collect action does (SendMsgUtils.collect),
     * which tells of its success.
     */
    private void collect(String text) {
        // The chat screen is opened with the sender as the other party, so that the collect runs
        // in that chat's context and with its network tag.
        SingleChatActivity chat = TestSupport.show(SingleChatActivity.class,
                new Intent().putExtra("id", String.valueOf(sender)).putExtra("name", senderName));
        CollectParams params = new CollectParams();
        params.setCollectType(CollectType.CHATTING_RECORDS);
        params.setCollectDescribe(text);
        params.setCollectFrom(sender);
        // Resetting the toasts makes the wait below see this collect's toast, not one left by an
        // earlier collect.
        ShadowToast.reset();
        SendMsgUtils.collect(chat, chat.getNetTag(), params);
        TestSupport.waitUntil("the collect is told", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    private static boolean shows(Activity activity, int listId, String text) {
        // Looks in the activity's list with the given id for a view showing text.
        View list = TestSupport.list(activity.getWindow().getDecorView(), listId);
        return TestSupport.findText(list, text) != null;
    }
}
