/*
 * Lists meeting-summary options with a title and a custom check mark, using one fixed row layout.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

public class MeetingSummaryAdapter extends BaseQuickAdapter<MettingSummaryModel, BaseViewHolder> {
    public MeetingSummaryAdapter(List<MettingSummaryModel> data) {
        super(R.layout.oa_meeting_summary_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MettingSummaryModel item) {
        CheckBox cb = helper.getView(R.id.cb);
        // The check state is drawn only through the background drawable, and the CheckBox's own
        // checked flag is not set here, so the item must be rebound after setChecked for the look
        // to change.
        if (item.isChecked()) {
            cb.setBackgroundResource(R.drawable.ic_oa_metting_summary_cb_checked);
        } else {
            cb.setBackgroundResource(R.drawable.ic_oa_metting_summary_cb_uncheck);
        }
        helper.setText(R.id.tv_title_item, item.getTtile());
    }
}
