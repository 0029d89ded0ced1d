/*
 * Binds one room row: name, capacity, site, joined equipment names and a two-part timeline. One
 * nested grid draws the room's time nodes, one column per node. Another labels each hour from the
 * schedule's begin hour to its end hour. Rows without nodes get both nested adapters removed.
 */
package com.brarerix.oa.meetingroom.booking;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomNodeBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomSchedule;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 预定会议室
 */

public class BookingMeetingRoomAdapter extends BaseQuickAdapter<MeetingRoomBean, BaseViewHolder> {


    public BookingMeetingRoomAdapter() {
        super(R.layout.oa_item_booking_meeting_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingRoomBean item) {
        // A missing capacity shows as 0.
        int number = item.getMeetingRoomNumber() == null ? 0: item.getMeetingRoomNumber();
        helper.setText(R.id.tv_item_meeting_room_title, item.getMeetingRoomName());
        helper.setText(R.id.tv_item_meeting_room_people, String.valueOf(number));
        helper.setText(R.id.tv_item_meeting_room_address, item.getMeetingRoomSite());

        List<DeviceBean> devices = item.getEquipmentInfo();
        StringBuilder equipmentNames = new StringBuilder();
        if (CollectionUtils.isNotEmpty(devices)) {
            for (DeviceBean equipment : devices) {
                if (TextUtils.isEmpty(equipment.getEquipmentName())) continue;
                // Each non-empty name is preceded by " / " and the first 3 characters are cut
                // later, so TV and Mic give " / TV / Mic" and then "TV / Mic". With no names the
                // text stays empty and "无" is shown.
                equipmentNames.append(" / ");
                equipmentNames.append(equipment.getEquipmentName());
            }
        }
        StringBuilder deviceSb = equipmentNames.length() > 3 ? equipmentNames.delete(0, 3) : equipmentNames;
        String device = deviceSb.toString();
        helper.setText(R.id.tv_item_meeting_room_device, TextUtils.isEmpty(device) ? "无" : device);


        MeetingRoomSchedule scheduled = item.getScheduled();
        String beginTime = scheduled == null ? null : scheduled.getBeginTime();
        String endTime = scheduled == null ? null : scheduled.getEndTime();

        // Only the part before the first colon is used, so "08:30" counts as 8. A missing time or
        // one without a colon counts as 0, and a non-numeric hour throws NumberFormatException.
        int startNum = 0;
        if (!TextUtils.isEmpty(beginTime)&&beginTime.contains(":")) {
            String[] startSpl = beginTime.split(":");
            startNum = Integer.valueOf(startSpl[0]);
        }
        int endNum = 0;
        if (!TextUtils.isEmpty(endTime)&&endTime.contains(":")) {
            String[] endSpl = endTime.split(":");
            endNum = Integer.valueOf(endSpl[0]);
        }

        // Inclusive count of hour labels: begin "08:00" and end "18:00" give 11 labels, 8 through
        // 18. With no schedule both are 0 and a single label 0 is shown.
        int size = endNum - startNum + 1;

        List<Integer> timeLines = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            timeLines.add(startNum + i);
        }
        List<MeetingRoomNodeBean> nodes = item.getNodes();
        // Without nodes both nested adapters are cleared, so a recycled row does not keep the
        // previous room's timeline.
        if (CollectionUtils.isNotEmpty(nodes)) {
            RecyclerView rvShape = helper.getView(R.id.rv_booking_meeting_room_view);
            rvShape.setNestedScrollingEnabled(false);
            TimeLineShapeAdapter rvShapeAdapter = new TimeLineShapeAdapter(nodes);
            // The span count equals the item count so all nodes, and below them all hour labels,
            // fit in a single row.
            rvShape.setLayoutManager(new GridLayoutManager(mContext, nodes.size()));
            rvShape.setAdapter(rvShapeAdapter);

            RecyclerView rvText = helper.getView(R.id.rv_timeline_text);
            rvText.setNestedScrollingEnabled(false);
            TimeLineTextAdapter tvMeetingAdapter = new TimeLineTextAdapter(timeLines);
            rvText.setLayoutManager(new GridLayoutManager(mContext, timeLines.size()));
            rvText.setAdapter(tvMeetingAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.rv_booking_meeting_room_view)).setAdapter(null);
            ((RecyclerView) helper.getView(R.id.rv_timeline_text)).setAdapter(null);
        }


    }
}
