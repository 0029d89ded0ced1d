/*
 * Binds each WorkLengthVO to one row: avatar, name, department, average working hours and
 * attendance days. Below every row except the last it shows a divider.
 */
package com.brarerix.pes.real_time_monitor.work_length;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.WorkLengthVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkLengthAdapter extends BaseQuickAdapter<WorkLengthVO, BaseViewHolder> {

    public WorkLengthAdapter() {
        super(R.layout.pes_item_work_length);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLengthVO item) {
        //底部线
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        // setGone with true shows a view and with false removes it, so each row shows the
        // average-hours block and hides the time text.
        helper.setGone(R.id.layout_average_working_hours, true);
        helper.setGone(R.id.tv_time, false);

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());

        // A null or empty name or department is shown as blank text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_department, !TextUtils.isEmpty(item.getDeptName()) ? item.getDeptName() : "");

        helper.setText(R.id.tv_average_working_hours, item.getAverageWorkweek());
        helper.setText(R.id.tv_working_days, "出勤" + item.getDatyDays());

        // Avatar taps are reported as child clicks, which go to an item-child click listener
        // rather than the row's item click listener.
        helper.addOnClickListener(R.id.iv_user_header);
    }
}
