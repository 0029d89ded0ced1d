/*
 * Binds each TypeModel to one grid cell, showing its dictionary name and switching text color and
 * background by its checked flag; callers change the selection by editing that flag and notifying
 * the adapter.
 */
package com.brarerix.crm.task.filter_activity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

public class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.consumer_item_consumer_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // Both branches set color and background, so a recycled cell never keeps the styling of
        // the item it showed before.
        if (item.isChecked()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
