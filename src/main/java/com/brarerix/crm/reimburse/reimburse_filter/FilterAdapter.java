/*
 * Renders each filter option as a text chip whose look follows its checked flag. convert shows the
 * option's dictionary name. It then applies either the accent text color with the checked
 * background, or a grey text color with the plain background. Both branches set both properties,
 * because recycled holders otherwise keep the style a previous item left.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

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
        if (item.isChecked()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
