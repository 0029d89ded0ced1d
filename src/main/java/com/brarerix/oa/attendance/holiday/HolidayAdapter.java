/*
 * Renders each holiday model as a row with its name, its duration-calculation text and its
 * available days inserted into the oa_holiday_format string; an empty value shows as blank.
 */
package com.brarerix.oa.attendance.holiday;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.HolidayItemModel;

import java.util.ArrayList;

public class HolidayAdapter extends BaseQuickAdapter<HolidayItemModel, BaseViewHolder> {

    public HolidayAdapter() {
        // Starts with an empty list so the activity can later replace it with setNewData.
        super(R.layout.oa_item_holiday, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HolidayItemModel item) {
        helper.setText(R.id.tv_holiday_type, TextUtils.isEmpty(item.getHolidayName()) ? "" : item.getHolidayName())
                .setText(R.id.tv_holiday_note, TextUtils.isEmpty(item.getHolidayDurationCalculate()) ? "" : item.getHolidayDurationCalculate())
                .setText(R.id.tv_available_note, helper.itemView.getResources().getString(R.string.oa_holiday_format, !TextUtils.isEmpty(item.getDays()) ? item.getDays() : ""));
    }
}
