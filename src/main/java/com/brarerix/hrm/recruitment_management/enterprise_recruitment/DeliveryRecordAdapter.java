/*
 * Binds a ResumeDeliveryRecordBean into an item_delivery_recor row. The row shows the team logo
 * through Fresco, the job name, the team name and salary range, the send time, and a read-status
 * badge whose text, colour and background depend on isRead.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class DeliveryRecordAdapter extends BaseQuickAdapter<ResumeDeliveryRecordBean, BaseViewHolder> {
    public DeliveryRecordAdapter() {
        super(R.layout.item_delivery_recor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeDeliveryRecordBean item) {
        SimpleDraweeView sdvLogo = helper.getView(R.id.sdv_logo);
        FrescoUtil.loadImage(sdvLogo, item.getTeamLogo());
        TextView tvRead = helper.getView(R.id.tv_read);
        helper.setText(R.id.tv_job, item.getJobName());
        // The team name and salary range are joined by a single space in one TextView.
        helper.setText(R.id.tv_company, item.getTeamName() + " " + item.getSalaryRange());
        helper.setText(R.id.tv_time, "投递于 " + item.getSendTime());
        // Only 0 counts as unread, with orange text on a light background. Any other value uses
        // the blue "已读" style.
        if (item.getIsRead() == 0) {
            tvRead.setText("简历未读");
            tvRead.setTextColor(mContext.getResources().getColor(R.color.colorFF8546));
            tvRead.setBackgroundResource(R.drawable.round_rectangle_ffe8e5_1dp);
        } else {
            tvRead.setText("简历已读");
            tvRead.setTextColor(mContext.getResources().getColor(R.color.color0091FF));
            tvRead.setBackgroundResource(R.drawable.round_rectangle_e7f5ff_1dp);
        }

    }

}
