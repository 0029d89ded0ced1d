/*
 * Shows each FirmSortBean's text, reusing the industries row layout, and colours it to mark the
 * chosen sort.
 */
package com.brarerix.common.firm.firm_search;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class FirmSortAdapter extends BaseQuickAdapter<FirmSortBean, BaseViewHolder> {

    public FirmSortAdapter() {
        super(R.layout.common_firm_industries_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmSortBean item) {
        helper.setText(R.id.tv_name, item.getText());
        TextView tv_name = helper.getView(R.id.tv_name);
        // Both branches set a colour so a recycled row never keeps the old highlight. Checked
        // items use color328CFF and all others use color303133.
        if (item.isChecked()){
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color328CFF));
        }else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color303133));
        }
    }
}
