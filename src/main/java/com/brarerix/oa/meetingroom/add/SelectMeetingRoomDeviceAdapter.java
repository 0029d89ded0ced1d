/*
 * A grid adapter that draws each equipment item as a name label whose look follows its selected
 * flag. It registers the label for child clicks so the screen can toggle that flag.
 */
package com.brarerix.oa.meetingroom.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.DeviceBean;

public class SelectMeetingRoomDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    public SelectMeetingRoomDeviceAdapter() {
        super(R.layout.oa_item_meeting_room_select_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        TextView tv = helper.getView(R.id.tv_item_add_meeting_room_device_name);
        ImageView image = helper.getView(R.id.iv_item_add_meeting_room_device_state);
        // Registered on every bind; the Activity's item-child click listener does the toggling.
        helper.addOnClickListener(R.id.tv_item_add_meeting_room_device_name);
        tv.setText(item.getEquipmentName());
        // Selected items get the highlighted background, the selected colour resource and a
        // visible check image. Unselected items use GONE so the image takes no space.
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.shape_select_device_selected);
            tv.setTextColor(mContext.getResources().getColor(R.color.color0091FF));
            image.setVisibility(View.VISIBLE);
        } else {
            tv.setBackgroundResource(R.drawable.shape_select_device_normal);
            tv.setTextColor(mContext.getResources().getColor(R.color.color303133));
            image.setVisibility(View.GONE);
        }
    }
}
