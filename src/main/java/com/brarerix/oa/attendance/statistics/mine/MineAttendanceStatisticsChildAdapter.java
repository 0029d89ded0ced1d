/*
 * Binds one breakdown entry under an unfolded statistic row, laying it out by the type copied from
 * the parent row. Every entry shows its time in tv_name. Average working hours adds a value line
 * and shows the top header on the first entry only. Late and leave-early entries show their
 * description. The other listed codes show only the time.
 */
package com.brarerix.oa.attendance.statistics.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.AttendanceStatisticsModelNew;

public class MineAttendanceStatisticsChildAdapter extends BaseQuickAdapter<AttendanceStatisticsModelNew.StatisticsBean.Child, BaseViewHolder> {

    public MineAttendanceStatisticsChildAdapter() {
        super(R.layout.oa_item_attendance_statistics_mine_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttendanceStatisticsModelNew.StatisticsBean.Child item) {
        int position = holder.getAdapterPosition();

        holder.setText(R.id.tv_name, item.getTime());

        switch (item.getType()) {
            case StatisticsCode.AVERAGE_WORKING_HOURS:
                // The tv_top header appears once, above the first entry of an
                // average-working-hours list.
                if (position == 0) {
                    holder.setGone(R.id.tv_top, true);
                } else {
                    holder.setGone(R.id.tv_top, false);
                }
                holder.setGone(R.id.tv_time, true);
                holder.setGone(R.id.tv_content, false);
                // The value line is set only when a value object exists; the value and unit are
                // joined without a separator.
                if (item.getValue()!=null) {
                    holder.setText(R.id.tv_time, item.getValue().getValue()+item.getValue().getUnit());
                }
                break;
            case StatisticsCode.DAYS_ON_DUTY:
            // These codes hide all three optional views, leaving just the time text.
            case StatisticsCode.DAYS_OFF:
            case StatisticsCode.ASK_FOE_LEAVE:
            case StatisticsCode.NEGLECT_WORK:
            case StatisticsCode.LACK_OF_CARDS:
                holder.setGone(R.id.tv_top, false);
                holder.setGone(R.id.tv_time, false);
                holder.setGone(R.id.tv_content, false);
                break;
            // Late and leave-early entries show their description, with an empty description shown
            // as blank text.
            case StatisticsCode.LATE:
            case StatisticsCode.LEAVE_EARLY:
                holder.setGone(R.id.tv_top, false);
                holder.setGone(R.id.tv_time, false);
                holder.setGone(R.id.tv_content, true);
                holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getDesc())?"":item.getDesc());
                break;
        }
    }
}
