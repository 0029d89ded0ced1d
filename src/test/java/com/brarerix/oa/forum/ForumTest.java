/*
 * Drives ForumActivity and its two tab fragments, topics and plates, against the backend that
 * setUp starts and signs into. Topics and plates are made through their create screens, or for
 * paging posted straight to the backend, then read back from each fragment's recycler_view through
 * the BaseQuickAdapter data or the laid-out rows. The paging test points the system property named
 * by NetWorkManager.BACKEND_PROPERTY elsewhere to make one delete fail, and restores it before
 * checking the list.
 */
package com.brarerix.oa.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.oa.R;
import com.brarerix.oa.forum.create.ForumCreateActivity;
import com.brarerix.oa.forum.fragment.plate.ForumPlateFragment;
import com.brarerix.oa.forum.fragment.special_topic.SpecialTopicFragment;
import com.brarerix.oa.forum.plate_create.ForumPlateCreateActivity;
import com.brarerix.oa.model.result.ForumPlateDataVO;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * 论坛：发布的专题列在专题页签，搜索框的“清除”清空输入；新建的版块出现在论坛首页的版块页签；没有标题的帖子不发布。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ForumTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishedTopicsAreListedOnTheTopicTab() {
        ForumActivity forum = TestSupport.show(ForumActivity.class, new Intent());
        View topics = TestSupport.fragmentOf(forum, SpecialTopicFragment.class).getView();
        for (String title : new String[]{"新员工入职分享", "周末羽毛球约起"}) {
            // Each pass taps the topic tab's create button and brings up the ForumCreateActivity
            // it started.
            topics.findViewById(R.id.include_createImageView).performClick();
            ForumCreateActivity create = (ForumCreateActivity) TestSupport.show(shadowOf(forum).getNextStartedActivity());
            ((TextView) create.findViewById(R.id.et_title)).setText(title);
            ((TextView) create.findViewById(R.id.et_content)).setText(title + "，欢迎参加");
            TestSupport.clickBottomButton(create, R.id.btn_confirm);
            TestSupport.waitUntil("the topic is published", create::isFinishing);
        }

        // A fresh ForumActivity loads the topic list again, so both new topics are fetched rather
        // than awaited on the first screen.
        forum = TestSupport.show(ForumActivity.class, new Intent());
        View list = TestSupport.fragmentOf(forum, SpecialTopicFragment.class).getView();
        // At least two rows, as the backend may hold topics from other tests; the titles are then
        // found one by one.
        TestSupport.waitUntil("both topics are listed", () -> TestSupport.rowsOf(list, R.id.recycler_view) >= 2);
        // each row binds its title's margin into the row's ConstraintLayout
        TestSupport.list(list, R.id.recycler_view);
        assertNotNull(TestSupport.findText(list, "新员工入职分享"));
        assertNotNull(TestSupport.findText(list, "周末羽毛球约起"));

        // a search term brings up the box's 清除, laid out at 720x1280, which empties the box
        BaseEditTextCanClear search = list.findViewById(R.id.et_search);
        // Typing is what brings up layout_clear; layout then gives it a height at the 360dp ×
        // 640dp xhdpi size set on the test.
        search.getEditText().setText("羽毛球");
        TestSupport.layout(forum.getWindow().getDecorView());
        View clear = search.findViewById(R.id.layout_clear);
        assertTrue("the clear shows with a height", clear.isShown() && clear.getHeight() > 0);
        TestSupport.clickText(clear, "清除");
        assertEquals("", search.getText());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void createdPlateIsListedOnThePlateTab() {
        String name = "技术交流" + System.nanoTime() % 100000;
        ForumPlateCreateActivity create = Robolectric.buildActivity(ForumPlateCreateActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_name)).setText(name);
        ((TextView) create.findViewById(R.id.et_order)).setText("1");
        // btn_confirm is a container, and the click goes to its inner button view, as in
        // postWithoutTitleIsNotPublished.
        create.findViewById(R.id.btn_confirm).findViewById(R.id.button).performClick();
        TestSupport.waitUntil("the plate is saved", create::isFinishing);
        // A save ends with RESULT_OK and the 创建成功 toast.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // Opened after the save, so the plate tab's first load includes the new plate.
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        ForumPlateFragment plates = TestSupport.fragmentOf(forum, ForumPlateFragment.class);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(plates.getView(), R.id.recycler_view);
        // Polls the adapter's data by forum name, since the list loads after setup.
        TestSupport.waitUntil("the plate is listed",
                () -> TestSupport.indexOf(adapter, ForumPlateDataVO.ListItem::getForumName, name) >= 0);
        // its row binds the name's width in the row's ConstraintLayout
        assertNotNull(TestSupport.findText(TestSupport.list(plates.getView(), R.id.recycler_view), name));
    }

    @Test
    public void aFailedPlateDeleteLeavesThePagingAlone() {
        // Twenty-five sections: pages of ten, ten and five.
        for (int i = 0; i < 25; i++) {
            // sequence i orders the sections 0 to 24.
            TestSupport.post("https://service.example/api-culture/v1/oa/forumSection/addOrEditForumSection",
                    TestSupport.record("forumName", "版块" + i, "sequence", i));
        }
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        View plates = TestSupport.fragmentOf(forum, ForumPlateFragment.class).getView();
        // Ten rows make the first page.
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(plates, R.id.recycler_view) == 10);
        // Scrolling far past the end reaches the list's bottom, which asks for the next page.
        TestSupport.list(plates, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page is added", () -> TestSupport.rowsOf(plates, R.id.recycler_view) == 20);

        // The delete of a section fails while the network is down.
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        // Points the backend at an address where the delete request fails, as the comment above
        // says.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        // iv_more in the first row opens a dialog; 删除板块 in it and then 确定 in the next dialog
        // confirm the delete.
        TestSupport.clickInRow(plates, R.id.recycler_view, 0, R.id.iv_more);
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除板块");
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.settle();
        // Restored before the checks, so the later load more reaches the backend again.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // The failed delete left all twenty rows in place.
        assertEquals(20, TestSupport.rowsOf(plates, R.id.recycler_view));

        // The next load more brings the third page, not the second again.
        TestSupport.list(plates, R.id.recycler_view).scrollBy(0, -100);
        TestSupport.list(plates, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.settle();
        // Twenty-five rows with twenty-five distinct names means the third page's five sections
        // arrived; a second copy of page two would give thirty rows and only twenty names.
        Set<String> names = new HashSet<>();
        for (Object row : TestSupport.adapterOf(plates, R.id.recycler_view).getData()) {
            names.add(((ForumPlateDataVO.ListItem) row).getForumName());
        }
        assertEquals(25, TestSupport.rowsOf(plates, R.id.recycler_view));
        assertEquals(25, names.size());
    }

    @Test
    public void postWithoutTitleIsNotPublished() {
        // As the plate's post list opens it for a new post in that plate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumCreateActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra("id", "9001");
        intent.putExtra("name", "技术交流");
        ForumCreateActivity create = Robolectric.buildActivity(ForumCreateActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.et_content)).setText("只有内容");
        // The content is filled and the title left empty, so only the title check can stop the
        // post.
        create.findViewById(R.id.btn_confirm).findViewById(R.id.button).performClick();
        // The toast is read before settle, so the check runs on the click; after settle the screen
        // is still open, so nothing was published.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }
}
