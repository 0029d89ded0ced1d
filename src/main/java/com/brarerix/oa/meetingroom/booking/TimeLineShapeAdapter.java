/*
 * Draws a timeline strip for each time slot using two overlay views. The gray view marks timed-out
 * slots and the blue view marks checked ones, and both can be visible at once. For each overlay,
 * the adapter position picks the shape: a start cap at position 0, an end cap at the last index of
 * the list given to the constructor, and a middle shape otherwise. Visibility is set in both
 * branches because row views are recycled.
 */
package com.brarerix.oa.meetingroom.booking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.MeetingRoomNodeBean;

import java.util.List;

public class TimeLineShapeAdapter extends BaseQuickAdapter<MeetingRoomNodeBean, BaseViewHolder> {
    private List<MeetingRoomNodeBean> mList;

    public TimeLineShapeAdapter(List<MeetingRoomNodeBean> data) {
        super(R.layout.oa_item_booking_meeting_room_timeline_shape, data);
        mList = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeetingRoomNodeBean item) {
        if (item.getIsTimeOut() == 1) {
            //表示已过期
            int adapterPosition = helper.getAdapterPosition();
            // With a single slot, position 0 is also the last index. The first branch wins, so
            // that slot gets the start shape.
            if (adapterPosition == 0) {
                helper.setBackgroundRes(R.id.view_timeline_shape_gray, R.drawable.shape_timeline_gray_start);
            } else if (adapterPosition == mList.size() - 1) {
                helper.setBackgroundRes(R.id.view_timeline_shape_gray, R.drawable.shape_timeline_gray_end);
            } else {
                helper.setBackgroundRes(R.id.view_timeline_shape_gray, R.drawable.shape_timeline_gray);
            }
            helper.setVisible(R.id.view_timeline_shape_gray, true);
        } else {
            helper.setVisible(R.id.view_timeline_shape_gray, false);
        }
        // Same position rule as the gray overlay. For example, in a 5-slot list, position 4 gets
        // the blue end shape and positions 1 to 3 get the plain blue shape.
        if (item.getIsCheck() == 1) {
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition == 0) {
                helper.setBackgroundRes(R.id.view_timeline_shape_blue, R.drawable.shape_timeline_blue_start);
            } else if (adapterPosition == mList.size() - 1) {
                helper.setBackgroundRes(R.id.view_timeline_shape_blue, R.drawable.shape_timeline_blue_end);
            } else {
                helper.setBackgroundRes(R.id.view_timeline_shape_blue, R.drawable.shape_timeline_blue);
            }
            helper.setVisible(R.id.view_timeline_shape_blue, true);
        } else {
            helper.setVisible(R.id.view_timeline_shape_blue, false);
        }
    }
}
