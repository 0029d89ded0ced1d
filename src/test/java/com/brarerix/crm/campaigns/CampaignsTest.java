package com.brarerix.crm.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_create.CampaignsCreateActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_log.CampaignsLogFragment;
import com.brarerix.crm.campaigns.campaigns_manager.CampaignsManagerActivity;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.brarerix.crm.campaigns.model.CampaignsLogListBean;
import com.brarerix.crm.campaigns.terminate_campaigns.TerminateCampaignsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 市场活动：填好类型、时间、成本收入和封面的新活动保存后打开详情，并出现在活动列表里；
 * 终止活动要填原因，填了才带着终止类型提交并回到详情；详情里写的新日志列在活动日志里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CampaignsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        TestSupport.dictionary("8", "行业展会");
    }

    @Test
    public void newCampaignIsSavedAndListed() {
        String title = "春季新品发布会" + System.nanoTime() % 100000;
        CampaignsCreateActivity create = Robolectric.buildActivity(CampaignsCreateActivity.class).setup().get();

        // 封面从封面页带回，封面标题即活动标题
        create.findViewById(R.id.tv_select_cover).performClick();
        ShadowActivity.IntentForResult cover = shadowOf(create).getNextStartedActivityForResult();
        CampaignsCoverListBean coverBean = new CampaignsCoverListBean();
        coverBean.setCoverId("9001");
        coverBean.setCoverTitle(title);
        coverBean.setCoverUrl("https://img.example/cover.png");
        shadowOf(create).receiveResult(cover.intent, Activity.RESULT_OK, new Intent().putExtra("campaigns_cover_bean", coverBean));

        TextView type = create.findViewById(R.id.tv_activity_type);
        type.performClick();
        TestSupport.submitLatestPicker();
        assertEquals("行业展会", type.getText().toString());

        ((TextView) create.findViewById(R.id.tv_start_date)).setText("2030/05/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_date)).setText("2030/05/01 17:00");
        ((TextView) create.findViewById(R.id.et_pre_cost)).setText("5000");
        ((TextView) create.findViewById(R.id.et_pre_income)).setText("20000");
        ((TextView) create.findViewById(R.id.et_activity_detail)).setText("新品展示与客户洽谈");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the campaign is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(CampaignsDetailActivity.class.getName(), detail.getComponent().getClassName());

        CampaignsManagerActivity list = Robolectric.buildActivity(CampaignsManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the campaign is listed", () -> adapter.getData().size() > 0);
        CampaignsListBean campaign = (CampaignsListBean) adapter.getData().get(0);
        assertEquals(title, campaign.getActivityTitle());
        assertEquals(detail.getStringExtra("activity_id"), campaign.getActivityId());
    }

    @Test
    public void terminationNeedsAReason() {
        String activityId = "91" + System.nanoTime() % 100000;
        // 详情页“终止活动”：source_code 1
        TerminateCampaignsActivity terminate = Robolectric.buildActivity(TerminateCampaignsActivity.class,
                new Intent().putExtra("source_code", 1).putExtra("activity_id", activityId)).setup().get();
        terminate.findViewById(R.id.btn_next).performClick();
        TestSupport.settle();
        assertEquals("请输入终止原因", ShadowToast.getTextOfLatestToast());
        assertFalse(terminate.isFinishing());

        ((TextView) terminate.findViewById(R.id.et_reason)).setText("场地改期");
        terminate.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the campaign is terminated", terminate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terminate).getResultCode());
        assertEquals(1, shadowOf(terminate).getResultIntent().getIntExtra("source_code", 0));
        JsonObject query = new JsonObject();
        query.addProperty("activityId", activityId);
        JsonObject saved = TestSupport.listOf(TestSupport.post(
                "/api-crm-activity/v1/crm/activity/queryHoleWriteLogAndEndActivityList", query)).get(0).getAsJsonObject();
        assertEquals(10001, saved.get("holdType").getAsInt());
        assertEquals("场地改期", saved.get("activityLogCommont").getAsString());
    }

    @Test
    public void logWrittenFromTheDetailIsListed() {
        String activityId = "92" + System.nanoTime() % 100000;
        String text = "展会首日接待客户" + System.nanoTime() % 100000;
        // 详情页“活动日志”：source_code 2
        TerminateCampaignsActivity write = Robolectric.buildActivity(TerminateCampaignsActivity.class,
                new Intent().putExtra("source_code", 2).putExtra("activity_id", activityId)).setup().get();
        ((TextView) write.findViewById(R.id.et_reason)).setText(text);
        write.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the log is saved", write::isFinishing);

        // 详情页的日志页
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CampaignsLogFragment logs = CampaignsLogFragment.newInstance(activityId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, logs).commitNow();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(logs.getView(), R.id.recyclerView);
        TestSupport.waitUntil("the log is listed", () -> adapter.getData().size() > 0);
        CampaignsLogListBean day = (CampaignsLogListBean) adapter.getData().get(0);
        assertEquals(text, day.getQueryActivityLogListVOList().get(0).getActivityLogCommont());
    }
}
