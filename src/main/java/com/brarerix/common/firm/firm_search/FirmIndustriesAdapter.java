/*
 * Shows each IndustryModelBean's industry name in common_firm_industries_item, colouring it to
 * mark the checked entry.
 */
package com.brarerix.common.firm.firm_search;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class FirmIndustriesAdapter extends BaseQuickAdapter<IndustryModelBean, BaseViewHolder> {

    public FirmIndustriesAdapter() {
        super(R.layout.common_firm_industries_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModelBean item) {
        helper.setText(R.id.tv_name, item.getIndustryName());
        TextView tv_name = helper.getView(R.id.tv_name);
        // Both branches set a colour so a recycled row never keeps the previous item's highlight.
        // Checked items use color328CFF and all others use color303133.
        if (item.isChecked()){
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color328CFF));
        }else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color303133));
        }
    }
}
