/*
 * Binds each device record to one list row, showing its name, and registers the row's delete icon
 * so that taps on it reach the item-child click listener the owning screen sets on this adapter.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.MeetingRoomDeviceBean;

public class MeetingRoomDeviceManagerAdapter extends BaseQuickAdapter<MeetingRoomDeviceBean, BaseViewHolder> {

    public MeetingRoomDeviceManagerAdapter() {
        super(R.layout.oa_item_meeting_room_device_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingRoomDeviceBean item) {
        helper.addOnClickListener(R.id.iv_oa_item_meeting_device_delete);
        helper.setText(R.id.tv_item_meeting_room_device, item.getEquipmentName());
    }
}
