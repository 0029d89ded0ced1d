/*
 * Binds each meeting room bean to a list row, showing its name, capacity, address, an icon toggled
 * by getIsUse, and the names of its devices joined with slashes.
 */
package com.brarerix.oa.meetingroom.roommanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingRoomManagerAdapter extends BaseQuickAdapter<MeetingRoomBean, BaseViewHolder> {

    public MeetingRoomManagerAdapter(List<MeetingRoomBean> data) {
        super(R.layout.oa_item_meeting_room_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingRoomBean item) {
        // 会议室名称
        helper.setText(R.id.tv_item_meeting_room_title, item.getMeetingRoomName());

        // 可容纳人数
        int meetingRoomNumber = item.getMeetingRoomNumber() == null ? 0 : item.getMeetingRoomNumber();
        // A null capacity is shown as 0.
        helper.setText(R.id.tv_item_meeting_room_people, String.valueOf(meetingRoomNumber));

        // 会议室地址
        helper.setText(R.id.tv_item_meeting_room_address, item.getMeetingRoomSite());

        // 可见性
        ImageView ivPrivate = helper.getView(R.id.iv_item_meeting_room_icon);
        // The icon shows only when getIsUse is exactly 1. Any other value hides it with GONE, so
        // it takes no space.
        if (item.getIsUse() == 1) {
            ivPrivate.setVisibility(View.VISIBLE);
        } else {
            ivPrivate.setVisibility(View.GONE);
        }

        // 设备信息
        List<DeviceBean> equipmentInfo = item.getEquipmentInfo();
        StringBuilder stringBuilder = new StringBuilder();
        if (CollectionUtils.isNotEmpty(equipmentInfo)) {
            // Devices with empty names are skipped. Each remaining name is prefixed with " / ", so
            // names A and B build " / A / B".
            for (DeviceBean device : equipmentInfo) {
                if (TextUtils.isEmpty(device.getEquipmentName())) {
                    continue;
                }
                stringBuilder.append(" / ");
                stringBuilder.append(device.getEquipmentName());
            }
        }
        // Strips the leading " / " to give "A / B". The length check skips this when nothing was
        // appended, and an empty result is shown as 无.
        if (stringBuilder.length() > 3) {
            stringBuilder.delete(0, 3);
        }
        String equipmentStr = stringBuilder.toString();
        helper.setText(R.id.tv_item_meeting_room_device, TextUtils.isEmpty(equipmentStr) ? "无" : equipmentStr);
    }
}
