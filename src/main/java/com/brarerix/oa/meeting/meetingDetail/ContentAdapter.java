/*
 * Binds each line of meeting minute content to one text view, numbered by its one-based position
 * in the adapter.
 */
package com.brarerix.oa.meeting.meetingDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.MinuteInfo;

import java.util.List;

/**
 * 一条会议纪要中的内容行，按顺序编号显示
 */
public class ContentAdapter extends BaseQuickAdapter<MinuteInfo, BaseViewHolder> {

    public ContentAdapter(int layoutResId, List<MinuteInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinuteInfo item) {
        // The number comes from the adapter position, not from the item, and null content shows
        // the number alone. For example, the third row with null content reads "3.".
        helper.setText(R.id.item_meeting_summary_content_text, (helper.getAdapterPosition() + 1) + "." + (item.getContent() == null ? "" : item.getContent()));
    }
}
