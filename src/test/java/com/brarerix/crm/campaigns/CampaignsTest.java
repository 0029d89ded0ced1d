/*
 * Robolectric tests of the campaign screens against the backend that TestSupport starts. setUp
 * signs in with a team and adds an activity-type dictionary entry. The tests then walk the create,
 * cover, terminate, log, detail and summary screens. Calls for result are captured with
 * shadowOf(...).getNextStartedActivityForResult() and answered with receiveResult, so one screen's
 * result reaches another without the system routing it. Outcomes are checked on the screens,
 * through toasts, and by querying the backend endpoints directly.
 */
package com.brarerix.crm.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_cover.CampaignsCoverActivity;
import com.brarerix.crm.campaigns.campaigns_create.CampaignsCreateActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_log.CampaignsLogFragment;
import com.brarerix.crm.campaigns.campaigns_manager.CampaignsManagerActivity;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.brarerix.crm.campaigns.model.CampaignsLogListBean;
import com.brarerix.crm.campaigns.summary_campaigns.SummaryCampaignsActivity;
import com.brarerix.crm.campaigns.terminate_campaigns.TerminateCampaignsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 市场活动：填好类型、时间、成本收入和封面的新活动保存后打开详情，并带着“未开始”、类型和封面出现在活动列表里
 * （封面不列为活动）；
 * 终止活动要填原因，填了才带着终止类型提交并回到详情，活动记为已终止；详情里写的新日志列在活动日志里；
 * 选来的文件找不到路径时不加附件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CampaignsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // This entry is what the type picker offers, so the type assertions further on expect
        // exactly this name.
        TestSupport.dictionary("8", "行业展会");
    }

    /**
     * The qualifiers give a 360x640dp xhdpi screen, so the position checks on the list below
     * measure a known window size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newCampaignIsSavedAndListed() {
        String title = "春季新品发布会" + System.nanoTime() % 100000;
        // A unique cover URL lets the test find its own cover among covers other tests inserted.
        String coverUrl = "https://img.example/cover" + System.nanoTime() % 100000 + ".png";
        // 运营方放上的封面
        TestSupport.post("/api-crm-activity/v1/crm/activity/insertCover", TestSupport.record("coverUrl", coverUrl));
        CampaignsCreateActivity create = Robolectric.buildActivity(CampaignsCreateActivity.class).setup().get();

        // 封面页选一张封面，写上标题（即活动标题）带回
        create.findViewById(R.id.tv_select_cover).performClick();
        // The cover screen is started for result, and its intent is reused both to build that
        // screen and to deliver its result back.
        ShadowActivity.IntentForResult cover = shadowOf(create).getNextStartedActivityForResult();
        CampaignsCoverActivity covers = TestSupport.show(CampaignsCoverActivity.class, cover.intent);
        // Covers load asynchronously, so the test waits until the one it posted is in the list.
        TestSupport.waitForItem(covers.getWindow().getDecorView(), R.id.recyclerView, CampaignsCoverListBean::getCoverUrl, coverUrl);
        ((TextView) covers.findViewById(R.id.et_cover_title)).setText(title);
        // The loop scans every row and ticks img_check only on the row whose URL matches, since
        // other covers may come first.
        for (int i = 0; i < TestSupport.rowsOf(covers.getWindow().getDecorView(), R.id.recyclerView); i++) {
            if (coverUrl.equals(((CampaignsCoverListBean) TestSupport.adapterOf(covers.getWindow().getDecorView(),
                    R.id.recyclerView).getData().get(i)).getCoverUrl())) {
                TestSupport.clickInRow(covers.getWindow().getDecorView(), R.id.recyclerView, i, R.id.img_check);
            }
        }
        covers.findViewById(R.id.btn_next).performClick();
        // The cover screen's result intent is handed to the create screen under the original
        // request, as the system would on return.
        shadowOf(create).receiveResult(cover.intent, Activity.RESULT_OK, shadowOf(covers).getResultIntent());

        TextView type = create.findViewById(R.id.tv_activity_type);
        type.performClick();
        // Submitting the latest picker takes its current choice, which with one dictionary entry
        // is 行业展会.
        TestSupport.submitLatestPicker();
        assertEquals("行业展会", type.getText().toString());

        ((TextView) create.findViewById(R.id.tv_start_date)).setText("2030/05/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_date)).setText("2030/05/01 17:00");
        ((TextView) create.findViewById(R.id.et_pre_cost)).setText("5000");
        ((TextView) create.findViewById(R.id.et_pre_income)).setText("20000");
        ((TextView) create.findViewById(R.id.et_activity_detail)).setText("新品展示与客户洽谈");
        create.findViewById(R.id.btn_next).performClick();

        // Saving is asynchronous; the create screen finishes once the save answers, and it starts
        // the detail on the way.
        TestSupport.waitUntil("the campaign is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(CampaignsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // 列表只有活动，没有封面
        CampaignsManagerActivity list = Robolectric.buildActivity(CampaignsManagerActivity.class).setup().get();
        // waitForItem polls until a row's title equals the new title and returns that row's bean.
        CampaignsListBean campaign = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                CampaignsListBean::getActivityTitle, title);
        // The id the detail was opened with must be the id the list reports, which ties the saved
        // record to the listed one.
        assertEquals(detail.getStringExtra("activity_id"), campaign.getActivityId());
        assertEquals("未开始", campaign.getActivityStatusName());
        assertEquals("行业展会", campaign.getActivityTypeName());
        assertEquals("2030/05/01 09:00", campaign.getActivityStartTime());
        assertEquals(coverUrl, campaign.getCoverUrl());
        View screen = list.getWindow().getDecorView();
        // Views have no positions until they are measured and laid out, so the layout must run
        // before getLocationInWindow.
        TestSupport.layout(screen);
        // The bar is taken to be the parent of the title text.
        View bar = (View) list.findViewById(R.id.tv_title_top).getParent();
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        int[] rowAt = new int[2];
        View listed = TestSupport.findText(list.findViewById(R.id.recyclerView), title);
        listed.getLocationInWindow(rowAt);
        // The bar's top lying within one bar height of the window top means it sits as a single
        // row at the top.
        assertTrue("the screen's bar is one row at the top", barAt[1] < bar.getHeight() && TestSupport.onScreen(bar));
        // The new row's top must be at or below the bar's bottom edge, so the bar does not cover
        // it.
        assertTrue("the new campaign is listed on screen below the bar", TestSupport.onScreen(listed) && barAt[1] + bar.getHeight() <= rowAt[1]);
        // Any inserted cover that showed up as a list row would have no activity title, so each
        // row must have one.
        for (Object row : TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView).getData()) {
            assertNotNull(((CampaignsListBean) row).getActivityTitle());
        }
    }

    @Test
    public void terminationNeedsAReason() {
        // saveActivity answers with the new activity id as a bare string.
        String activityId = TestSupport.post("/api-crm-activity/v1/crm/activity/saveActivity", TestSupport.record(
                "activityTitle", "秋季展会", "activityStartTime", 1903856400000L, "activityEndTime", 1903885200000L)).getAsString();
        // 详情页“终止活动”：source_code 1
        TerminateCampaignsActivity terminate = Robolectric.buildActivity(TerminateCampaignsActivity.class,
                new Intent().putExtra("source_code", 1).putExtra("activity_id", activityId)).setup().get();
        terminate.findViewById(R.id.btn_next).performClick();
        // Settling lets any delayed work run, so the check of isFinishing below is not premature.
        TestSupport.settle();
        assertEquals("请输入终止原因", ShadowToast.getTextOfLatestToast());
        // With no reason the screen must stay open and submit nothing.
        assertFalse(terminate.isFinishing());

        ((TextView) terminate.findViewById(R.id.et_reason)).setText("场地改期");
        terminate.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the campaign is terminated", terminate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terminate).getResultCode());
        // source_code is sent back in the result, so the detail can tell which action returned.
        assertEquals(1, shadowOf(terminate).getResultIntent().getIntExtra("source_code", 0));
        JsonObject query = new JsonObject();
        query.addProperty("activityId", activityId);
        // The first entry of the activity's log and end list is the one the terminate screen just
        // wrote.
        JsonObject saved = TestSupport.listOf(TestSupport.post(
                "/api-crm-activity/v1/crm/activity/queryHoleWriteLogAndEndActivityList", query)).get(0).getAsJsonObject();
        // The entry must carry the type code and the reason text that the screen submitted.
        assertEquals(10001, saved.get("holdType").getAsInt());
        assertEquals("场地改期", saved.get("activityLogCommont").getAsString());
        // A separate detail query checks that the backend now reports the activity as 已终止.
        assertEquals("已终止", TestSupport.get("/api-crm-activity/v1/crm/activity/queryActivityDetail", "activityId", activityId)
                .getAsJsonObject().get("activityStatusName").getAsString());
    }

    @Test
    public void logWrittenFromTheDetailIsListed() {
        // No activity is saved for this id first; only the log written through the screen refers
        // to it.
        String activityId = "92" + System.nanoTime() % 100000;
        String text = "展会首日接待客户" + System.nanoTime() % 100000;
        // 详情页“活动日志”：source_code 2
        TerminateCampaignsActivity write = Robolectric.buildActivity(TerminateCampaignsActivity.class,
                new Intent().putExtra("source_code", 2).putExtra("activity_id", activityId)).setup().get();
        ((TextView) write.findViewById(R.id.et_reason)).setText(text);
        write.findViewById(R.id.btn_next).performClick();
        // The screen finishes once the log save answers, and only then is the log list read.
        TestSupport.waitUntil("the log is saved", write::isFinishing);

        // 详情页的日志页
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added to a plain FragmentActivity, so the log page is tested apart from
        // the detail screen.
        CampaignsLogFragment logs = CampaignsLogFragment.newInstance(activityId);
        // commitNow attaches the fragment at once, so getView is set on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, logs).commitNow();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(logs.getView(), R.id.recyclerView);
        TestSupport.waitUntil("the log is listed", () -> adapter.getData().size() > 0);
        // Each list row holds a group of log entries; this test's only log is the first entry of
        // the first row.
        CampaignsLogListBean day = (CampaignsLogListBean) adapter.getData().get(0);
        assertEquals(text, day.getQueryActivityLogListVOList().get(0).getActivityLogCommont());
    }

    @Test
    public void detailTabsCanBeLeftAndOpenedAgain() {
        String activityId = TestSupport.post("/api-crm-activity/v1/crm/activity/saveActivity", TestSupport.record(
                "activityTitle", "冬季客户答谢会", "activityStartTime", 1903856400000L, "activityEndTime", 1903885200000L)).getAsString();
        // TestSupport.show is used instead of buildActivity for the detail screen.
        CampaignsDetailActivity detail = TestSupport.show(CampaignsDetailActivity.class,
                new Intent().putExtra("activity_id", activityId));
        TestSupport.settle();
        // 从第一页翻到最后一页再翻回来：离开的页收起视图，回来时重建
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The page count comes from the pager's adapter, so the walk covers every tab however many
        // there are.
        int last = pager.getAdapter().getCount() - 1;
        for (int i = 1; i <= last; i++) {
            // Passing false switches pages without animation; settle(100) then gives fragments
            // time to tear down or rebuild views.
            pager.setCurrentItem(i, false);
            TestSupport.settle(100);
        }
        for (int i = last - 1; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            TestSupport.settle(100);
            // Each backward step must land on the page asked for.
            assertEquals(i, pager.getCurrentItem());
        }
        // After the round trip the log page's view must exist again, so leaving a tab did not stop
        // it from being rebuilt.
        assertNotNull(TestSupport.viewOf(detail, CampaignsLogFragment.class));
    }

    @Test
    public void summaryTakesNineAttachments() throws IOException {
        // The prefix 93 plus a time-based suffix gives an activity id that starts with no
        // attachments.
        SummaryCampaignsActivity summary = openSummary("93");
        View screen = summary.getWindow().getDecorView();
        // 每次点“添加”选一个文件：九个都能加上，第十个才提示上限
        for (int i = 1; i <= 9; i++) {
            // The add button sits on the last row; with i-1 files picked there are i rows, so the
            // index is rowsOf minus 1.
            TestSupport.rowAt(screen, R.id.rv_attachment, TestSupport.rowsOf(screen, R.id.rv_attachment) - 1)
                    .findViewById(R.id.img_add).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(summary).getNextStartedActivityForResult();
            assertNotNull("the file picker opens for file " + i, picker);
            // The picker is started with request code 99, so receiveResult must reuse its intent
            // to reach the right handler.
            assertEquals(99, picker.requestCode);
            File file = File.createTempFile("summary" + i, ".pdf");
            file.deleteOnExit();
            shadowOf(summary).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Ten rows are the nine files plus the row with the add button.
        assertEquals(10, TestSupport.rowsOf(screen, R.id.rv_attachment));
        TestSupport.rowAt(screen, R.id.rv_attachment, 9).findViewById(R.id.img_add).performClick();
        assertEquals("最多上传9个附件", ShadowToast.getTextOfLatestToast());
        // At the limit only the toast appears and no picker is started.
        assertNull(shadowOf(summary).getNextStartedActivityForResult());
    }

    @Test
    public void aPickedFileWithoutAPathAddsNoAttachment() {
        SummaryCampaignsActivity summary = openSummary("94");
        View screen = summary.getWindow().getDecorView();
        TestSupport.rowAt(screen, R.id.rv_attachment, 0).findViewById(R.id.img_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(summary).getNextStartedActivityForResult();
        shadowOf(summary).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/file/12")));
        // One row means only the add row remains, with no attachment beside it.
        assertEquals(1, TestSupport.rowsOf(screen, R.id.rv_attachment));
    }

    /** The summary screen of a new activity whose id starts with the prefix, with the pages opened at sign-in taken. */
    private static SummaryCampaignsActivity openSummary(String idPrefix) {
        // The random suffix keeps each summary screen's activity id distinct between runs.
        SummaryCampaignsActivity summary = Robolectric.buildActivity(SummaryCampaignsActivity.class,
                new Intent().putExtra("activity_id", idPrefix + System.nanoTime() % 100000)).setup().get();
        // getNextStartedActivityForResult removes the entry it returns, so this loop empties the
        // queue and later checks see only the pickers that the test itself opens.
        while (shadowOf(summary).getNextStartedActivityForResult() != null) {
            // 登录时打开的页面不算
        }
        return summary;
    }
}
