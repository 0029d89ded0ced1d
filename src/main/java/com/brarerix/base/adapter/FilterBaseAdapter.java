/*
 * Binds filter options as name labels, styled by each item's checked flag with an accent outline
 * when checked and a plain grey background otherwise.
 */
package com.brarerix.base.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.TypeModel;

public class FilterBaseAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public FilterBaseAdapter() {
        super(R.layout.item_filter_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.tv_name, item.getDictionaryName());

        // Both states set the colour and the background, so recycled rows show only the current
        // item's state.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.colorAccent));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.base_shape_stroke_1e72ff_radius4);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color202224));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.base_shape_f8_radius4);
        }
    }
}
