/*
 * Shows each Integer of its list as the text of one timeline row. A null entry is shown as empty
 * text, and any other value as its decimal digits, e.g. 9 as "9".
 */
package com.brarerix.oa.meetingroom.booking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

public class TimeLineTextAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TimeLineTextAdapter(List<Integer> data) {
        super(R.layout.oa_item_booking_meeting_room_timeline_text, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_timeline_text, item == null ? "" : String.valueOf(item));
    }
}
