/*
 * Grid adapter for the invoice type rows, built on the consumer filter item layout. It shows each
 * item's dictionary name and picks the text colour and background from the item's checked flag.
 */
package com.brarerix.crm.invoice.invoice_filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

public class InvoiceFilterAdater extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public InvoiceFilterAdater() {
        super(R.layout.consumer_item_consumer_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeModel item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // Both branches set the colour and the background, so a recycled view never keeps the
        // previous row's look.
        if (item.isChecked()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
