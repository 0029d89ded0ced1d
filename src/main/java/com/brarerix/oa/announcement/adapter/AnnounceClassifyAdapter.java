/*
 * Renders announcement category filter options as text chips, with each chip's color and
 * background picked by the item's checked flag.
 */
package com.brarerix.oa.announcement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.model.result.AnnounceFilterModel;

import java.util.ArrayList;

/**
 * @Description: 公告分类过滤适配器
 */
public class AnnounceClassifyAdapter extends BaseQuickAdapter<AnnounceFilterModel, BaseViewHolder> {

    /**
     * Used only to resolve color resources during binding.
     */
    private Context context;

    public AnnounceClassifyAdapter(Context context) {
        // A new empty list is passed so that the adapter starts with a mutable backing list before
        // any options arrive.
        super(R.layout.oa_announcement_filter_item,new ArrayList<>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceFilterModel item) {
        NoDoubleClickTextView tv = helper.getView(R.id.tv_content);
        tv.setText(item.getTypeName());
        // Both branches set the text color and the background, because recycled holders would
        // otherwise keep the previous item's checked look.
        if(item.isChecked()) {
            tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_approval_filter_checked);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color606266));
            tv.setBackgroundResource(R.drawable.shape_approval_filter_uncheck);
        }
    }
}
