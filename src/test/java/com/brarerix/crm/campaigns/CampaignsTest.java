package com.brarerix.crm.campaigns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.CrmTestSupport;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_create.CampaignsCreateActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.campaigns_manager.CampaignsManagerActivity;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * 市场活动：填好类型、时间、成本收入和封面的新活动保存后打开详情，并出现在活动列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CampaignsTest {

    @Before
    public void setUp() {
        CrmTestSupport.startBackend();
        CrmTestSupport.signIn();
        CrmTestSupport.dictionary("8", "行业展会");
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
        CrmTestSupport.submitLatestPicker();
        assertEquals("行业展会", type.getText().toString());

        ((TextView) create.findViewById(R.id.tv_start_date)).setText("2030/05/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_date)).setText("2030/05/01 17:00");
        ((TextView) create.findViewById(R.id.et_pre_cost)).setText("5000");
        ((TextView) create.findViewById(R.id.et_pre_income)).setText("20000");
        ((TextView) create.findViewById(R.id.et_activity_detail)).setText("新品展示与客户洽谈");
        create.findViewById(R.id.btn_next).performClick();

        CrmTestSupport.waitUntil("the campaign is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(CampaignsDetailActivity.class.getName(), detail.getComponent().getClassName());

        CampaignsManagerActivity list = Robolectric.buildActivity(CampaignsManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = CrmTestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView);
        CrmTestSupport.waitUntil("the campaign is listed", () -> adapter.getData().size() > 0);
        CampaignsListBean campaign = (CampaignsListBean) adapter.getData().get(0);
        assertEquals(title, campaign.getActivityTitle());
        assertEquals(detail.getStringExtra("activity_id"), campaign.getActivityId());
    }
}
