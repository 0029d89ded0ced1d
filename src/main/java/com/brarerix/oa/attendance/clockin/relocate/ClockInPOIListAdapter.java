/*
 * Binds each point of interest to one list row, showing its name (blank when missing) and its
 * distance in metres as stored on the item.
 */
package com.brarerix.oa.attendance.clockin.relocate;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

public class ClockInPOIListAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    ClockInPOIListAdapter() {
        super(R.layout.oa_item_clock_lbs);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // getDistance is an int, so a stored 85 shows as "85 m" with no decimals.
        helper.setText(R.id.tv_address, TextUtils.isEmpty(item.getName()) ? "" : item.getName())
                .setText(R.id.tv_distance, item.getDistance() + " m");
    }


}
