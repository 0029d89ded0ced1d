/*
 * Binds one ranked row per WorkMadBean: avatar, name, department, a rank badge, and a metric
 * chosen by the type field. Each bind resets visibility first, because recycled rows keep the
 * previous row's state. Avatar taps are reported as child clicks to the hosting screen.
 */
package com.brarerix.common.data_home.work_mad;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.CommonCode;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Function : 工作狂人
 */
public class WorkMadAdapter extends BaseQuickAdapter<WorkMadBean, BaseViewHolder> {

    /**
     * Selects which metric the row shows; it stays 0 when the no-argument constructor is used.
     */
    private int type = 0;

    public WorkMadAdapter(int type) {
        super(R.layout.common_item_work_mad);
        this.type = type;
    }

    public WorkMadAdapter() {
        super(R.layout.common_item_work_mad);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkMadBean item) {
        int pos = helper.getAdapterPosition();

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getUserHeadUrl());

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDeptName()) ? "" : item.getDeptName());

        // Default: hide the task block and show the title/value pair; only the last branch below
        // flips this.
        helper.setGone(R.id.layout_pes, false);
        helper.setGone(R.id.tv_value, true);
        helper.setGone(R.id.tv_title, true);

        if (this.type == CommonCode.HONOUR_TYPE_WORK) {
            helper.setText(R.id.tv_title, "工作时长");
            // Empty work time shows "0小时"; a value of "8" shows "8小时".
            helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getWorkTime()) ? "0小时" : item.getWorkTime() + "小时");
        } else if (type == CommonCode.HONOUR_TYPE_SALE) {
            helper.setText(R.id.tv_title, "订单金额");
            // Sales and performance both reuse the workTime field; e.g. "12" becomes "12万", while
            // empty becomes "0" with no unit.
            helper.setText(R.id.tv_value, !TextUtils.isEmpty(item.getWorkTime()) ? item.getWorkTime() + "万" : "0");
        } else if (type == CommonCode.HONOUR_TYPE_HRM) {
            helper.setText(R.id.tv_title, "绩效");
            helper.setText(R.id.tv_value, !TextUtils.isEmpty(item.getWorkTime()) ? item.getWorkTime() : "0");
        } else {
            // Any other type shows the task count and on-time rate instead, e.g. a count of "5"
            // gives "任务数5".
            helper.setGone(R.id.layout_pes, true);
            helper.setGone(R.id.tv_value, false);
            helper.setGone(R.id.tv_title, false);
            helper.setText(R.id.tv_number, TextUtils.isEmpty(item.getTaskSumNumber()) ? "任务数0" : "任务数" + item.getTaskSumNumber());
            helper.setText(R.id.tv_completion, TextUtils.isEmpty(item.getTaskCompletionProportionStr()) ? "按时完成率0%" : "按时完成率" + item.getTaskCompletionProportionStr());
        }

        // The first three positions get image badges; later rows show the 1-based number, so
        // position 3 shows "4".
        if (pos == 0) {
            helper.setGone(R.id.iv_position, true);
            helper.setGone(R.id.tv_position, false);
            helper.setImageResource(R.id.iv_position, R.drawable.ic_position_1);
        } else if (pos == 1) {
            helper.setGone(R.id.iv_position, true);
            helper.setGone(R.id.tv_position, false);
            helper.setImageResource(R.id.iv_position, R.drawable.ic_position_2);
        } else if (pos == 2) {
            helper.setGone(R.id.iv_position, true);
            helper.setGone(R.id.tv_position, false);
            helper.setImageResource(R.id.iv_position, R.drawable.ic_position_3);
        } else {
            helper.setGone(R.id.iv_position, false);
            helper.setGone(R.id.tv_position, true);
            helper.setText(R.id.tv_position, "" + (pos + 1));
        }

        // Makes the avatar report clicks to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_header);

    }
}
