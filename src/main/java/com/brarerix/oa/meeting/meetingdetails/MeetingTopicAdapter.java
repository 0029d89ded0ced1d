/*
 * Lists a meeting's agenda topics, rendering each one through a string resource that combines a
 * one-based number with the topic text.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议议题
 * </pre>
 */
public class MeetingTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds only the number computed by the latest bind; each call to convert overwrites it, and
     * nothing else here reads it.
     */
    private int pageNum = 0;
    public MeetingTopicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number shown is the row position in the data, starting at 1.
        pageNum = helper.getLayoutPosition() + 1;
        String string = mContext.getString(R.string.oa_meeting_details_topic,pageNum,item);
        helper.setText(R.id.oa_item_details_topic_content,string);
    }

}
