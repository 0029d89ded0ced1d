/*
 * Binds each meeting filter option to a grid cell that shows its title and expresses selection
 * only through the text view's enabled state. The adapter holds no selection logic: the activity
 * changes the isSelect flags in the shared list and calls notifyDataSetChanged to rebind.
 */
package com.brarerix.oa.meeting.meetingfilter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingFilter;

import java.util.List;

public class MeetingFilterAdapter extends BaseQuickAdapter<MeetingFilter, BaseViewHolder> {

    public MeetingFilterAdapter(int layoutResId, List<MeetingFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingFilter item) {
        TextView textView = helper.getView(R.id.item_meeting_filter_content);
        textView.setText(item.getTitle());
        if (item.isSelect()) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
    }
}
