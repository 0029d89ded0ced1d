/*
 * Binds holiday entries into name/value rows that show each holiday's day count.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.HolidayInfoVO;

public class StaffInfoHolidayAdapter extends BaseQuickAdapter<HolidayInfoVO, BaseViewHolder> {

    public StaffInfoHolidayAdapter() {
        super(R.layout.layout_info_holiday);
    }

    @Override
    protected void convert(BaseViewHolder helper, HolidayInfoVO item) {
        helper.setText(R.id.tv_name,item.getHolidayName());
        // A null or empty day count is shown as "0" rather than left blank.
        helper.setText(R.id.tv_value,TextUtils.isEmpty(item.getDayNum())?"0":item.getDayNum());
    }
}
