/*
 * Binds each classification entry into the item_read layout. The name goes into its text view, and
 * the entry's select flag chooses between colorAccent text on the checked background and
 * color606266 text on the unchecked one.
 */
package com.brarerix.oa.announcement.announcementfiltrate;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<AnnouncementClassifyResult, BaseViewHolder> {
    public ClassifyAdapter(int layoutResId, @Nullable List<AnnouncementClassifyResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementClassifyResult item) {
        TextView content = helper.getView(R.id.item_read_content);
        content.setText(item.getNoticeClassifyName());
        // The adapter only reflects the flag. The filter screen sets it, and a change shows only
        // after notifyDataSetChanged.
        if (item.isSelect()) {
            content.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            content.setBackgroundResource(R.drawable.shape_approval_filter_checked);
        } else {
            content.setTextColor(mContext.getResources().getColor(R.color.color606266));
            content.setBackgroundResource(R.drawable.shape_approval_filter_uncheck);
        }
    }
}
