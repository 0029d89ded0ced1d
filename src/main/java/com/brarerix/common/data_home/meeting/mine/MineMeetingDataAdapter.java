/*
 * Binds one meeting row with name, type and duration, using fallback text for empty fields, and
 * hides the divider under the last row.
 */
package com.brarerix.common.data_home.meeting.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;

/**
 * 我的会议数据
 */
public class MineMeetingDataAdapter extends BaseQuickAdapter<DataMeetingListVO.MeetingItem, BaseViewHolder> {
    public MineMeetingDataAdapter() {
        super(R.layout.common_item_data_meeting_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMeetingListVO.MeetingItem item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getMeetingName()) ? "" : item.getMeetingName())
                .setText(R.id.tv_meeting_type, !TextUtils.isEmpty(item.getMeetingType()) ? item.getMeetingType() : "")
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getTime()) ? "耗时0小时" : item.getTime());
        // With three items, positions 0 and 1 keep the divider line and position 2 hides it.
        if (position + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
    }
}
