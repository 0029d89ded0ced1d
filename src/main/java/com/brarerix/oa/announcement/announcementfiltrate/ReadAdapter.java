/*
 * Binds the read-state entries exactly as ClassifyAdapter binds classifications. Each entry's name
 * fills the item_read text view, and its select flag picks colorAccent with the checked shape or
 * color606266 with the unchecked shape.
 */
package com.brarerix.oa.announcement.announcementfiltrate;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;

import java.util.List;

public class ReadAdapter extends BaseQuickAdapter<AnnouncementClassifyResult, BaseViewHolder> {
    public ReadAdapter(int layoutResId, @Nullable List<AnnouncementClassifyResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementClassifyResult item) {
        TextView content = helper.getView(R.id.item_read_content);
        content.setText(item.getNoticeClassifyName());
        // The flag is set by the filter screen's taps and reset; each rebind redraws both colour
        // and background, so a recycled view never keeps the previous entry's look.
        if (item.isSelect()) {
            content.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            content.setBackgroundResource(R.drawable.shape_approval_filter_checked);
        } else {
            content.setTextColor(mContext.getResources().getColor(R.color.color606266));
            content.setBackgroundResource(R.drawable.shape_approval_filter_uncheck);
        }
    }
}
