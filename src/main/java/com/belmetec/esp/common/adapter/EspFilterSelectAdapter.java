/*
 * Draws each filter option as a text chip labelled with its dictionary name, and styles it as
 * selected or unselected from the model's checked flag.
 */
package com.belmetec.esp.common.adapter;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;

public class EspFilterSelectAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public EspFilterSelectAdapter() {
        super(R.layout.esp_item_filter_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // Both branches set the colour and the background, because recycled rows would otherwise
        // keep the previous option's selected look.
        if (item.isChecked()) {
            tvContent.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.base_shape_f2f8ff_3);
        } else {
            tvContent.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f4f5f6_3);
        }
    }
}
