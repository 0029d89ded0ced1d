/*
 * Binds each campaign to a list row: cover image, the title written into two text views, type,
 * status and start time. It then styles the status badge according to the status name. Names
 * outside the four handled cases leave the badge's colour and background as they were.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsManagerAdapter extends BaseQuickAdapter<CampaignsListBean, BaseViewHolder> {

    CampaignsManagerAdapter() {
        super(R.layout.campaigns_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignsListBean item) {
        SimpleDraweeView imageCover = helper.getView(R.id.img_cover);
        TextView imageTitle = helper.getView(R.id.tv_image_title);
        TextView coverTitle = helper.getView(R.id.tv_cover_title);
        TextView status = helper.getView(R.id.tv_status);
        TextView type = helper.getView(R.id.tv_type);
        TextView time = helper.getView(R.id.tv_time);

        FrescoUtil.loadImage(imageCover, item.getCoverUrl());
        CRMUtils.setText(imageTitle, item.getActivityTitle());
        CRMUtils.setText(coverTitle, item.getActivityTitle());
        CRMUtils.setText(type, item.getActivityTypeName());
        CRMUtils.setText(status, item.getActivityStatusName());
        CRMUtils.setText(time, item.getActivityStartTime());

        // Matches exact status names: not started is yellow, in progress uses the accent colour,
        // and ended and terminated share grey.
        switch (item.getActivityStatusName()) {
            case "未开始":
                status.setTextColor(mContext.getResources().getColor(R.color.colorFCC100));
                status.setBackgroundResource(R.drawable.shape_task_status_unstart);
                break;
            case "进行中":
                status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                status.setBackgroundResource(R.drawable.shape_task_status_going);
                break;
            case "已结束":
            case "已终止":
                status.setTextColor(mContext.getResources().getColor(R.color.color909399));
                status.setBackgroundResource(R.drawable.shape_task_status_cancel);
                break;
        }
    }

}
