/*
 * Binds each meeting-room time slot to a check box labelled "start - end" and a status text view.
 * Times of the form 10:00:00 are cut to 10:00 and written back into the bean. Whether the box can
 * be toggled depends on the slot's timeout, checked and created-by flags. A click first copies the
 * box's new state into the bean's isCheck field and then passes that bean to the listener set
 * through the setter, so the listener sees the updated value.
 */
package com.brarerix.oa.meetingroom.booking;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.MeetingRoomNodeBean;
import com.socks.library.KLog;

import java.util.List;

public class BookingMeetingRoomTimeAdapter extends BaseQuickAdapter<MeetingRoomNodeBean, BaseViewHolder> {
    private List<MeetingRoomNodeBean> mList;

    public BookingMeetingRoomTimeAdapter(List<MeetingRoomNodeBean> data) {
        super(R.layout.oa_item_booking_meeting_room_time, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingRoomNodeBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_item_booking_meeting_room_time);
        helper.addOnClickListener(R.id.cb_item_booking_meeting_room_time);
        TextView textView = helper.getView(R.id.tv_item_booking_meeting_room_state);
        String scopeStartTime = item.getScopeStartTime();
        // Only non-empty times are trimmed. A time of exactly eight characters, e.g. "09:30:00",
        // keeps its first five, "09:30", and is stored back in the bean, so the next bind sees
        // length 5 and leaves it as it is. Other lengths are shown unchanged.
        if (!android.text.TextUtils.isEmpty(scopeStartTime)) {
            if (scopeStartTime.length() == 8) {
                scopeStartTime = scopeStartTime.substring(0, 5);
                item.setScopeStartTime(scopeStartTime);
            }
        } else {
            scopeStartTime = null;
        }
        String scopeEndTime = item.getScopeEndTime();
        if (!android.text.TextUtils.isEmpty(scopeEndTime)) {
            if (scopeEndTime.length() == 8) {
                scopeEndTime = scopeEndTime.substring(0, 5);
                item.setScopeEndTime(scopeEndTime);
            }
        } else {
            scopeEndTime = null;
        }
        checkBox.setText(scopeStartTime + " - " + scopeEndTime);
        // The checked state is applied before the enable rules below, so a locked slot still shows
        // as checked.
        checkBox.setChecked(item.getIsCheck() == 1);
        // A timed-out slot is disabled whatever its checked or created-by flags are.
        if (item.getIsTimeOut() == 1) {
            //过期
            checkBox.setEnabled(false);
        } else {
            //没有过期
            if (item.getIsCheck() == 1) {
                // Among slots that have not timed out, a checked one stays clickable only when
                // isCreateBy is 1. A checked slot with any other value is locked.
                if (item.getIsCreateBy() == 1) {
                    //是自己创建的会议,可以取消
                    checkBox.setEnabled(true);
                } else {
                    checkBox.setEnabled(false);
                }
            } else {
                checkBox.setEnabled(true);
            }
        }
        // An empty or null status falls back to the empty string resource, so a recycled row never
        // keeps the previous item's text.
        if (!TextUtils.isEmpty(item.getViewStatus())) {
            textView.setText(item.getViewStatus());
        } else {
            textView.setText(mContext.getString(R.string.empty));
        }
        // The listener is set again on every bind and replaces the one from the recycled view, so
        // a click updates the item now shown. isChecked() is read after the box has toggled
        // itself.
        checkBox.setOnClickListener(v -> {
            KLog.d(checkBox.isChecked());
            item.setIsCheck(checkBox.isChecked() ? 1 : 0);
            if (onBookingMeetingRoomTimeAdapterListener != null)
                onBookingMeetingRoomTimeAdapterListener.itemCheckListener(item);
        });
    }


    /**
     * Null until the setter is called. A click then still updates the bean but notifies no one.
     */
    private OnBookingMeetingRoomTimeAdapterListener onBookingMeetingRoomTimeAdapterListener;

    public void setOnBookingMeetingRoomTimeAdapterListener(OnBookingMeetingRoomTimeAdapterListener onBookingMeetingRoomTimeAdapterListener) {
        this.onBookingMeetingRoomTimeAdapterListener = onBookingMeetingRoomTimeAdapterListener;
    }

    public interface OnBookingMeetingRoomTimeAdapterListener {
        void itemCheckListener(MeetingRoomNodeBean bean);
    }
}
