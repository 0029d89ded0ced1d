/*
 * Binds one schedule entry row: its title, its begin/end time, and a type label. The label comes
 * from the numeric schedule type, either as a string resource for types 1 to 4 or as fixed text
 * for types 5 to 11.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.oa.schedule.modle.ScheduleEntity;

public class ScheduleDataAdapter extends BaseQuickAdapter<ScheduleEntity, BaseViewHolder> {

    public ScheduleDataAdapter() {
        super(R.layout.item_work_schedule_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity item) {
        // An empty or null title or time is shown as "--" so the row never looks blank.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getScheduleTitle()) ? "--" : item.getScheduleTitle());
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getBeginEndTime()) ? "--" : item.getBeginEndTime());
        // The generic schedule label is set first. A null type, type 0, or any unlisted number
        // keeps it, and a recycled row never carries the previous item's label.
        helper.setText(R.id.tv_type, R.string.oa_schedule);
        Integer scheduleType = item.getScheduleType();
        // scheduleType is a boxed Integer. Returning on null avoids the NullPointerException that
        // unboxing in the comparisons below would throw.
        if (scheduleType == null) return;
        if (scheduleType == 1) {
            helper.setText(R.id.tv_type, R.string.oa_meeting);
        } else if (scheduleType == 2) {
            helper.setText(R.id.tv_type, R.string.oa_task);
        } else if (scheduleType == 3) {
            helper.setText(R.id.tv_type, R.string.oa_customer_follow_up);
        } else if (scheduleType == 4) {
            helper.setText(R.id.tv_type, R.string.oa_marketing_activities);
        } else if (scheduleType == 5) {
            helper.setText(R.id.tv_type, "线索跟进");
        } else if (scheduleType == 6) {
            helper.setText(R.id.tv_type, "商机跟进");
        } else if (scheduleType == 7) {
            helper.setText(R.id.tv_type, "联系人跟进");
        } else if (scheduleType == 8) {
            helper.setText(R.id.tv_type, "订单跟进");
        } else if (scheduleType == 9) {
            helper.setText(R.id.tv_type, "回款计划");
        } else if (scheduleType == 10) {
            helper.setText(R.id.tv_type, "预约语音会议");
        } else if (scheduleType == 11) {
            helper.setText(R.id.tv_type, "预约视频会议");
        }
    }


}
