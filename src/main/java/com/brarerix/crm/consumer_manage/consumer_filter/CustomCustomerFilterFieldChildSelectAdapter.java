/*
 * Draws one option of a select filter as a text chip whose look follows the bean's checked flag. A
 * checked option gets accent text on the filter-check background; an unchecked one gets grey text
 * on a plain background. This adapter only reads the flag; the parent adapter flips it on click
 * and calls notify to redraw.
 */
package com.brarerix.crm.consumer_manage.consumer_filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;

public class CustomCustomerFilterFieldChildSelectAdapter extends BaseQuickAdapter<CustomFieldVO.MultiFieldContentListBean, BaseViewHolder> {
    public CustomCustomerFilterFieldChildSelectAdapter() {
        super(R.layout.consumer_item_consumer_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomFieldVO.MultiFieldContentListBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getFieldContent());
        // Both branches set both the text color and the background, so a recycled chip never keeps
        // the previous option's checked look.
        if (item.isChecked()) {
            tvContent.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
