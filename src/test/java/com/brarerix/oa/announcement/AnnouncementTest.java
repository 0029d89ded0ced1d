/*
 * Covers publishing, listing and filtering notices. Notices are made in two ways. One is
 * AnnouncementCreateActivity, with the visible range supplied by an EventBus post standing in for
 * the member picker. The other is the backend, through publish. Each test then opens
 * AnnouncementListActivity and waits on its adapter until the titles appear. It then checks the
 * attachments, each row's category, publisher and department texts, the toast for a missing title,
 * and that a filter result sent back to the list drops other categories' notices. Titles carry a
 * nanoTime-based mark so one run's notices are told apart from earlier ones.
 */
package com.brarerix.oa.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.announcementCreate.AnnouncementCreateActivity;
import com.brarerix.oa.announcement.announcementlist.AnnouncementListActivity;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.brarerix.oa.model.result.NoticeList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 公告：发布的公告出现在公告列表中，带着发布时选的分类（分类本身不列为公告）、发布人和其部门；没有标题的公告不发布；按分类筛选时只列出该分类的公告。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnnouncementTest {

    @Before
    public void setUp() {
        // Every test needs a running backend and a signed-in team, because both the create screen
        // and the list talk to it.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void publishedNoticeIsListed() {
        // The mark is at most five digits, so the title stays short and unique per run.
        String title = "元旦放假通知" + System.nanoTime() % 100000;
        AnnouncementCreateActivity create = Robolectric.buildActivity(AnnouncementCreateActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.oa_activity_announcement_create_title)).setText(title);
        // As the category picker leaves it: the name shown and the id kept beside it.
        ((TextView) create.findViewById(R.id.oa_activity_announcement_create_classify)).setText("行政通知");
        ((TextView) create.findViewById(R.id.oa_activity_announcement_create_classifyId)).setText("7");
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_content)).setText("1月1日放假一天。");
        // The visible range must be set before publishing. It is posted as the picker's event, so
        // the picker screen is never opened.
        pickVisibleMember("4005", "孙同事");
        // tv_top_right is the publish action. Finishing with RESULT_OK shows the screen accepted
        // the form and the backend call.
        create.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the notice is published", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> notices = TestSupport.adapterOf(list.getWindow().getDecorView(),
                R.id.oa_activity_announcement_list_swipeRecyclerView);
        // The list loads over the network, so the test polls the adapter rather than checking
        // once.
        TestSupport.waitUntil("the notice is listed", () -> listed(notices, title));
        // published without attachments, it counts none (the form's add entry is no attachment)
        List<?> attachments = TestSupport.<NoticeList>itemOf(notices, NoticeList::getNoticeTitle, title).getAttachmentList();
        // A null list and an empty list both count as "no attachments".
        assertTrue(attachments == null || attachments.isEmpty());
    }

    @Test
    public void noticesAreListedWithTheCategoriesPicked() {
        // The team's categories, as the web console keeps them.
        for (String category : new String[]{"行政通知", "人事通知"}) {
            // The categories are created in the backend first, so the create screen's picker has
            // these names to offer.
            TestSupport.post("/api-notice/v1/oa/notice/addNoticeClassify",
                    TestSupport.record("noticeClassifyName", category));
        }
        // Both titles share one mark, so both can be looked up in the same list.
        long mark = System.nanoTime() % 100000;
        String[][] published = {{"端午放假通知" + mark, "行政通知"}, {"新同事入职通知" + mark, "人事通知"}};
        for (String[] notice : published) {
            AnnouncementCreateActivity create = Robolectric.buildActivity(AnnouncementCreateActivity.class).setup().get();
            ((TextView) create.findViewById(R.id.oa_activity_announcement_create_title)).setText(notice[0]);
            ((TextView) create.findViewById(R.id.oa_activity_schedule_create_content)).setText("请相关同事知悉。");
            create.findViewById(R.id.oa_activity_announcement_create_classify).performClick();
            // A one-element array lets the polling lambda hand the found NumberPicker back out.
            NumberPicker[] wheel = new NumberPicker[1];
            TestSupport.waitUntil("the categories are offered", () -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog can be null or already dismissed while the categories are
                // still loading. Both count as "not yet".
                wheel[0] = dialog == null || !dialog.isShowing() ? null
                        : TestSupport.find(dialog.getWindow().getDecorView(), NumberPicker.class);
                return wheel[0] != null;
            });
            // The wheel is moved to the position of the wanted name among its displayed values.
            // For example, if it offered [行政通知, 人事通知], then 人事通知 would give 1.
            wheel[0].setValue(Arrays.asList(wheel[0].getDisplayedValues()).indexOf(notice[1]));
            TestSupport.submitLatestPicker();
            // The picker is submitted before the visible member is posted, so the category is in
            // place when publishing.
            pickVisibleMember("4005", "孙同事");
            create.findViewById(R.id.tv_top_right).performClick();
            TestSupport.waitUntil("the notice is published", create::isFinishing);
        }

        // Only the two notices are listed, each row with its category, its publisher and the publisher's department.
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> notices = TestSupport.adapterOf(root, R.id.oa_activity_announcement_list_swipeRecyclerView);
        TestSupport.waitUntil("the notices are listed", () -> listed(notices, published[0][0]) && listed(notices, published[1][0]));
        // Exactly two data items means the two categories added above were not listed as notices
        // themselves.
        assertEquals(2, notices.getData().size());
        RecyclerView rows = TestSupport.list(root, R.id.oa_activity_announcement_list_swipeRecyclerView);
        Set<List<String>> shown = new HashSet<>();
        // Row order is not asserted. Each row's four texts go into a set, which is compared with
        // the two expected rows whatever their order.
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            shown.add(Arrays.asList(TestSupport.textOf(row, R.id.oa_item_announcement_title),
                    TestSupport.textOf(row, R.id.oa_item_type),
                    TestSupport.textOf(row, R.id.oa_item_announcement_publish_user),
                    TestSupport.textOf(row, R.id.oa_item_announcement_department)));
        }
        // The expected labels have two spaces after the colon and use the signed-in user's name
        // and the stored department name.
        String publisher = "发布人:  " + SharedUtils.getUserInfo().getUserName();
        String department = "发布部门:  " + SharedUtils.getDepartmentName();
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(published[0][0], published[0][1], publisher, department),
                Arrays.asList(published[1][0], published[1][1], publisher, department))), shown);
    }

    @Test
    public void noticeWithoutTitleIsNotPublished() {
        AnnouncementCreateActivity create = Robolectric.buildActivity(AnnouncementCreateActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_content)).setText("没有标题");
        create.findViewById(R.id.tv_top_right).performClick();
        // The expected toast is read from the string resource, so the check follows whatever text
        // that resource holds.
        assertEquals(create.getString(R.string.oa_announcement_title_write), ShadowToast.getTextOfLatestToast());
        // Pending work runs first, so the screen not finishing is checked after any asynchronous
        // reaction.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void categoryFilterKeepsOnlyItsNotices() {
        long mark = System.nanoTime() % 100000;
        String wanted = "安全检查通知" + mark;
        String other = "团建活动通知" + mark;
        // The two notices get distinct category ids. For example, a mark of 42 gives 800042 and
        // 900042.
        publish(wanted, 800000 + mark);
        publish(other, 900000 + mark);

        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> notices = TestSupport.adapterOf(list.getWindow().getDecorView(),
                R.id.oa_activity_announcement_list_swipeRecyclerView);
        TestSupport.waitUntil("both are listed", () -> listed(notices, wanted) && listed(notices, other));

        // The filter screen answers with the chosen category.
        list.findViewById(R.id.img_right_top).performClick();
        // The intent that opened the filter screen is captured so a result can be returned for it.
        Intent filter = shadowOf(list).getNextStartedActivity();
        AnnouncementClassifyResult category = new AnnouncementClassifyResult();
        // Only the id has to match the wanted notice's category. The name is what the filter
        // screen would carry along.
        category.setId(800000 + mark);
        category.setNoticeClassifyName("安全");
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("bean", category));
        // Waiting until the other notice is gone shows the filter was applied. The wanted one must
        // then still be there.
        TestSupport.waitUntil("the filter is applied", () -> !listed(notices, other));
        assertTrue(listed(notices, wanted));
    }

    /**
     * Notices are also published from the web console; this keeps one as it does.
     */
    private static void publish(String title, long classifyId) {
        // Builds the same JSON body the web console sends: title, category id and content.
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeTitle", title);
        notice.addProperty("noticeClassifyId", classifyId);
        notice.addProperty("noticeContent", "请相关同事知悉");
        TestSupport.post("/api-notice/v1/oa/notice/addNotice", notice);
    }

    private static boolean listed(BaseQuickAdapter<?, ?> notices, String title) {
        // The index is negative when no item in the adapter has that title.
        return TestSupport.indexOf(notices, NoticeList::getNoticeTitle, title) >= 0;
    }

    /**
     * The visible-range picker answers with request code 2 and the chosen people.
     */
    private static void pickVisibleMember(String userId, String name) {
        // Wraps one person in a list and posts it on the default bus with request code 2. A plain
        // post only reaches subscribers registered at that moment, so this is called after the
        // create screen is set up.
        PersonOrDepartmentBean member = new PersonOrDepartmentBean();
        member.setId(userId);
        member.setName(name);
        List<PersonOrDepartmentBean> members = new ArrayList<>();
        members.add(member);
        EventBusMode<List<PersonOrDepartmentBean>> event = new EventBusMode<>(EventBusType.SINGLE_TEAM_MANY_PERSON);
        event.setMode(members);
        event.setRequestCode(2);
        EventBus.getDefault().post(event);
    }
}
