/*
 * Draws one cell of the schedule date strip. The cell shows the day of month, the lunar calendar
 * day, a blue marker that swaps with the lunar label, and a "today" icon when the cell's date
 * matches the device's current date.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.LunarCalendarFestivalUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.work_latest.work_latest_child.ScheduleDateBean;

public class ScheduleDateAdapter extends BaseQuickAdapter<ScheduleDateBean, BaseViewHolder> {

    public ScheduleDateAdapter() {
        super(R.layout.activity_item_work_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDateBean item) {
        // The day string is expected in yyyy-MM-dd form and is reformatted with pattern "d", so
        // only the day of month shows, without a leading zero.
        helper.setText(R.id.tv_date, DateSelectUtils.format2format(item.getDay(), "yyyy-MM-dd", "d"));
        helper.setText(R.id.tv_date_lunar, LunarCalendarFestivalUtils.getLunarCalendarDay(item.getDay()));
        // In this adapter library, setGone(id, true) makes a view VISIBLE and false makes it GONE.
        // A true flag therefore shows tv_blue and hides the lunar label.
        helper.setVisible(R.id.tv_date_lunar, item.isFlag() ? false : true);
        helper.setGone(R.id.tv_blue, item.isFlag() ? true : false);

        // Compares strings, so the match only works when getDay uses the same yyyy-MM-dd pattern
        // as getCurrDate.
        if(TextUtils.equals(item.getDay(),DateSelectUtils.getCurrDate("yyyy-MM-dd"))){
            helper.setGone(R.id.iv_today,true);
        }else {
            helper.setGone(R.id.iv_today,false);
        }

    }
}
