/*
 * Renders announcement status filter options as text chips, colored by each item's checked flag in
 * the same way as the category filter.
 */
package com.brarerix.oa.announcement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.model.result.AnnounceFilterModel;

/**
 * @Description:  公告状态过滤适配器
 */
public class AnnounceStatusAdapter extends BaseQuickAdapter<AnnounceFilterModel, BaseViewHolder> {

    private Context context;

    public AnnounceStatusAdapter(Context context) {
        // Only the layout is given, so the status options must be supplied after construction.
        super(R.layout.oa_announcement_filter_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceFilterModel item) {
        NoDoubleClickTextView tv = helper.getView(R.id.tv_content);
        tv.setText(item.getTypeName());
        // Both the color and the background are reset on every bind so that recycled chips show
        // the current checked state.
        if(item.isChecked()) {
            tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_approval_filter_checked);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color606266));
            tv.setBackgroundResource(R.drawable.shape_approval_filter_uncheck);
        }
    }
}
