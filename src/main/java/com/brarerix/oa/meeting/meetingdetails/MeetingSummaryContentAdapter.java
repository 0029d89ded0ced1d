/*
 * Shows each paragraph of a meeting summary's text as one plain row with no formatting or click
 * handling. MeetingSummaryAdapter creates one per summary card with that card's content strings.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议纪要内容
 * </pre>
 */
public class MeetingSummaryContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MeetingSummaryContentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.oa_item_meeting_details_summary_content_content, item);
    }

}
