/*
 * Binds each statistic row of the personal attendance screen: title, value, unit, fold arrow,
 * divider and a nested child list. Each bind builds a new MineAttendanceStatisticsChildAdapter,
 * stamps the row's type on its children, and shows the child list only when the row is unfolded.
 * The value is coloured grey or red depending on the statistic type and whether the value is zero.
 */
package com.brarerix.oa.attendance.statistics.mine;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.AttendanceStatisticsModelNew;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineAttendanceStatisticsAdapter extends BaseQuickAdapter<AttendanceStatisticsModelNew.StatisticsBean, BaseViewHolder> {

    public MineAttendanceStatisticsAdapter() {
        super(R.layout.oa_item_attendance_statistics_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceStatisticsModelNew.StatisticsBean item) {
        // Used to detect the last row, whose divider stays hidden when folded.
        int position = helper.getAdapterPosition();

        helper.setText(R.id.tv_name, item.getTitle());

        AttendanceStatisticsModelNew.Value value = item.getValue();
        // A missing value object, or an empty value or unit, falls back to "0" and "". The value
        // and unit go to separate views.
        String valueData = "0";
        String valueUnit = "";
        if (value!=null) {
            if (!TextUtils.isEmpty(item.getValue().getValue())) {
                valueData = item.getValue().getValue();
            }
            if (!TextUtils.isEmpty(item.getValue().getUnit())) {
                valueUnit = item.getValue().getUnit();
            }
        }
        helper.setText(R.id.tv_time, valueData);
        helper.setText(R.id.tv_time_unit, valueUnit);

        ImageView ivRight = helper.getView(R.id.iv_right);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_child);
        // A fresh layout manager and child adapter are set on every bind, so a recycled holder
        // never keeps the previous row's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Disabling nested scrolling makes the inner list scroll with the outer list instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);

        MineAttendanceStatisticsChildAdapter childAdapter = new MineAttendanceStatisticsChildAdapter();
        recyclerView.setAdapter(childAdapter);

        List<AttendanceStatisticsModelNew.StatisticsBean.Child> list = new ArrayList<>();
        if (item.getTimeInfos()!=null && item.getTimeInfos().size()!=0) {
            list.addAll(item.getTimeInfos());
            // The children inherit the parent type because the child adapter's switch decides
            // which detail views to show from each child's own type.
            for (AttendanceStatisticsModelNew.StatisticsBean.Child child : list) {
                child.setType(item.getType());
            }
        }

        childAdapter.setNewData(list);

        // Unfolded rows show the up arrow and child list and always hide the divider. Folded rows
        // show the down arrow, hide the children, and hide the divider only on the last row.
        if (item.isUnfold()) {
            ivRight.setImageResource(R.drawable.ic_attendance_statics_top);
            helper.setGone(R.id.view_line, false);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivRight.setImageResource(R.drawable.ic_attendance_statics_bottom);
            recyclerView.setVisibility(View.GONE);
            if (position + 1 == mData.size()) {
                helper.setGone(R.id.view_line, false);
            } else {
                helper.setGone(R.id.view_line, true);
            }
        }

        // Types 1, 2 and 3 are always grey. Other types are red unless their value equals zero;
        // for example, type 4 with value "2" is red, and with "0" it is grey.
        if (StatisticsCode.AVERAGE_WORKING_HOURS==item.getType()
                || StatisticsCode.DAYS_ON_DUTY==item.getType()
                || StatisticsCode.DAYS_OFF==item.getType()) {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color909399));
            helper.setTextColor(R.id.tv_time_unit, ContextCompat.getColor(mContext, R.color.color909399));
        } else {
            if (StringUtils.stringToBigDecimal(valueData).compareTo(BigDecimal.ZERO)==0) {
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color909399));
                helper.setTextColor(R.id.tv_time_unit, ContextCompat.getColor(mContext, R.color.color909399));
            } else {
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.colorFF3B30));
                helper.setTextColor(R.id.tv_time_unit, ContextCompat.getColor(mContext, R.color.colorFF3B30));
            }
        }
    }
}
