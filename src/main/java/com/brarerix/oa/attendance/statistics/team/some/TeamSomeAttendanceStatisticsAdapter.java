/*
 * Binds each team attendance row to a name, an amount and its unit, drawing a divider under every
 * row but the last.
 */
package com.brarerix.oa.attendance.statistics.team.some;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;

public class TeamSomeAttendanceStatisticsAdapter extends BaseQuickAdapter<TeamAttendanceModel, BaseViewHolder> {
    public TeamSomeAttendanceStatisticsAdapter() {
        super(R.layout.oa_item_attendance_statistics_team_some);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAttendanceModel item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.getName());

        TeamAttendanceModel.Value value = item.getValue();

        // A missing value object or an empty value shows "0", and an empty unit shows nothing.
        if (value != null) {
            helper.setText(R.id.tv_time_unit, TextUtils.isEmpty(item.getValue().getUnit()) ? "" : item.getValue().getUnit());
            helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getValue().getValue()) ? "0" : item.getValue().getValue());
        } else {
            helper.setText(R.id.tv_time_unit, "");
            helper.setText(R.id.tv_time, "0");
        }

        // With 3 rows the divider is hidden only at position 2, since 2 + 1 equals the size.
        if (position + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
    }
}
