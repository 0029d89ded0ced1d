/*
 * Renders one entry of a day's log list: it loads the author's avatar into the image view, fills
 * in the author's name, job, log text and creation time, and registers the delete button so the
 * owning adapter receives its taps.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_log;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsLogListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsDayLogAdapter extends BaseQuickAdapter<CampaignsLogListVO, BaseViewHolder> {
    public CampaignsDayLogAdapter() {
        super(R.layout.campaigns_day_log_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignsLogListVO item) {
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        TextView tvName = helper.getView(R.id.name);
        TextView tvJob = helper.getView(R.id.job);
        TextView tvContent = helper.getView(R.id.content);
        TextView tvTime = helper.getView(R.id.time);
        FrescoUtil.loadImage(imgHead, item.getCreateByHeadUrl());
        CRMUtils.setText(tvName, item.getCreateByName());
        CRMUtils.setText(tvJob, item.getCreateByJob());
        CRMUtils.setText(tvContent, item.getActivityLogCommont());
        CRMUtils.setText(tvTime, item.getCreateTime());
        // Registering the delete view routes its taps to the listener set with
        // setOnItemChildClickListener. Without this call, tapping the button reports nothing and
        // no delete dialog opens.
        helper.addOnClickListener(R.id.delete);
    }
}
