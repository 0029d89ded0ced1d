/*
 * Binds each TypeModel to a grid cell from one item layout and shows its dictionary name, drawing
 * checked items with the accent color and check background and unchecked ones with the other color
 * and background.
 */
package com.brarerix.crm.cost.cost_filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

public class CostFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public CostFilterAdapter() {
        super(R.layout.consumer_item_consumer_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // Appearance depends only on isChecked, so a cell changes only after callers notify the
        // adapter.
        if (item.isChecked()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
