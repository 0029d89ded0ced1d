/*
 * Robolectric tests of the global search screen. setUp adds two contacts to the backend, 张三 (5001)
 * and 李四 (5002), and opens GlobalSearchHomeActivity. Each test types a keyword into et_search and
 * reads the results from the GlobalSearchFragment page whose "flag" argument equals the tab index.
 * Tab 1 lists ContactsVo rows directly, while tab 0 groups what was found into GlobalAllModel
 * items. positionOf, dataOf and adapterOf read the BaseQuickAdapter data behind a page's
 * RecyclerView.
 */
package com.brarerix.esp.global_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.global_search.activity.GlobalSearchHomeActivity;
import com.brarerix.esp.global_search.fragment.GlobalSearchFragment;
import com.brarerix.esp.global_search.model.ContactsVo;
import com.brarerix.esp.global_search.model.GlobalAllModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 全局搜索：在“联系人”页输入关键字后只列出名字里有它的联系人，点开是他的资料页；“全部”页把找到的联系人列在“联系人”一组里；
 * 只输入空格时不搜索。
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    private GlobalSearchHomeActivity search;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // Each entry is user id, name and phone. The ids 5001 and 5002 are what the tests later
        // look for in the results.
        String[][] contacts = {{"5001", "张三", "13900000001"}, {"5002", "李四", "13900000002"}};
        for (String[] person : contacts) {
            JsonObject contact = new JsonObject();
            contact.addProperty("userId", Long.parseLong(person[0]));
            contact.addProperty("companyId", 6001L);
            contact.addProperty("deptUserName", person[1]);
            contact.addProperty("userPhone", person[2]);
            TestSupport.post("/api-global-search/api/globalSearch/addContacts", contact);
        }
        search = TestSupport.show(GlobalSearchHomeActivity.class, new Intent());
    }

    /**
     * Taps the tab at the index of the search screen's tab bar.
     */
    private void selectTab(int index) {
        // The tab bar's first child holds the tab views in order, so its child at the index is the
        // tab to tap.
        ViewGroup strip = (ViewGroup) ((ViewGroup) search.findViewById(R.id.global_search_tab)).getChildAt(0);
        strip.getChildAt(index).performClick();
        // The short settle lets the tab switch take effect before text is typed.
        TestSupport.settle(200);
    }

    private RecyclerView resultsOfTab(int index) {
        GlobalSearchFragment page = null;
        // The loop matches a page by its flag argument rather than by its position in the fragment
        // manager. It keeps the last match.
        for (android.support.v4.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GlobalSearchFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("flag") == index) {
                page = (GlobalSearchFragment) fragment;
            }
        }
        assertNotNull(page);
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void contactsTabListsTheFoundContact() {
        selectTab(1);
        ((TextView) search.findViewById(R.id.et_search)).setText("张三");
        RecyclerView results = resultsOfTab(1);
        // 李四 must be absent, because only names containing the keyword 张三 may be listed.
        TestSupport.waitUntil("the contact is found", () -> positionOf(results, 5001L) >= 0);
        assertEquals(-1, positionOf(results, 5002L));
        int position = positionOf(results, 5001L);
        // The first layout creates the rows and the scroll brings the target into range. The
        // second layout binds it, so that findViewHolderForAdapterPosition can return it.
        TestSupport.layout(results);
        results.scrollToPosition(position);
        TestSupport.layout(results);
        View row = results.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("张三", TestSupport.textOf(row, R.id.tv_name));

        row.performClick();
        TestSupport.settle(100);
        Intent opened = shadowOf(search).getNextStartedActivity();
        // Tapping the contact opens its profile, and the user_id extra carries the contact's id as
        // the string "5001".
        assertEquals("com.brarerix.common.user_info.userinfo.UserInfoActivity", opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("user_id"));
    }

    @Test
    public void allTabGroupsTheFoundContactUnderContacts() {
        ((TextView) search.findViewById(R.id.et_search)).setText("张三");
        RecyclerView results = resultsOfTab(0);
        TestSupport.waitUntil("the found are grouped", () -> dataOf(results) > 0);
        // The contacts group is expected first, with its type title 联系人.
        GlobalAllModel contacts = (GlobalAllModel) adapterOf(results).getData().get(0);
        assertEquals("联系人", contacts.getType());
        java.util.List<Long> found = new java.util.ArrayList<>();
        for (Object contact : contacts.getList()) {
            found.add(((ContactsVo) contact).getUserId());
        }
        assertTrue(found.contains(5001L));
        assertFalse(found.contains(5002L));
        TestSupport.layout(results);
        // The group's row must show the found name on screen, not only hold it in the data.
        assertNotNull(TestSupport.findText(results.findViewHolderForAdapterPosition(0).itemView, "张三"));
    }

    /**
     * The row of the contact with the user id (the stand-in keeps the contacts of every test of
     * the run), or -1.
     */
    private static int positionOf(RecyclerView results, long userId) {
        // Rows that are not ContactsVo are skipped. Long.valueOf(...).equals also copes with a
        // contact that has no id, returning false for it.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof ContactsVo && Long.valueOf(userId).equals(((ContactsVo) data.get(i)).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void blankKeywordSearchesNothing() {
        selectTab(1);
        ((TextView) search.findViewById(R.id.et_search)).setText("   ");
        // The wait gives a search enough time to run if one were started for the blank keyword.
        TestSupport.settle(1200);
        RecyclerView results = resultsOfTab(1);
        // 只有空状态，没有结果行
        assertEquals(0, dataOf(results));
    }

    private static int dataOf(RecyclerView results) {
        return adapterOf(results).getData().size();
    }

    private static com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapterOf(RecyclerView results) {
        return (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results.getAdapter();
    }
}
