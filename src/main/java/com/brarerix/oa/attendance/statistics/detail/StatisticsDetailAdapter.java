/*
 * Binds one team member row of the attendance detail list: avatar, name, department, value and
 * description. The type stamped on each item by StatisticsDetailActivity picks which value view is
 * visible. The divider is hidden on the last row, and the avatar is registered as a clickable
 * child.
 */
package com.brarerix.oa.attendance.statistics.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @desc : 考勤明细 Adapter
 */
public class StatisticsDetailAdapter extends BaseQuickAdapter<TeamAttendanceModel.User, BaseViewHolder> {

    public StatisticsDetailAdapter() {
        super(R.layout.oa_item_statistics_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAttendanceModel.User item) {
        // Adapter position plus one equals the size only for the last row; its divider is hidden
        // and all others show it.
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        // Type 1 shows the average-hours block and hides tv_time; other types do the reverse. Both
        // receive the same text below.
        if (item.getType() == 1) {
            helper.setGone(R.id.layout_average_working_hours, true);
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.layout_average_working_hours, false);
            helper.setGone(R.id.tv_time, true);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header),
                item.getUserHeadUrl());

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName())?"":item.getUserName());
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDeptName())?"":item.getDeptName());

        // A missing value object, or an empty value or unit, falls back to "0" and "". For
        // example, value "8" with unit "h" gives "8h"; a null value gives "0".
        String valueData = "0";
        String unitData = "";
        TeamAttendanceModel.Value value = item.getV();
        if (value != null) {
            if (!TextUtils.isEmpty(value.getValue())) {
                valueData = value.getValue();
            }
            if (!TextUtils.isEmpty(value.getUnit())) {
                unitData = value.getUnit();
            }
        }
        helper.setText(R.id.tv_average_working_hours, valueData+unitData);
        helper.setText(R.id.tv_time, valueData+unitData);
        helper.setText(R.id.tv_working_days, TextUtils.isEmpty(item.getDesc())?"":item.getDesc());

        // Makes the avatar tap reach the activity's item-child click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.iv_user_header);
    }
}
