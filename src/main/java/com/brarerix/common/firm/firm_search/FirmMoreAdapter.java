/*
 * Shows each SelectionModel's name as a selectable chip in common_firm_more_item.
 */
package com.brarerix.common.firm.firm_search;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.SelectionModel;

public class FirmMoreAdapter extends BaseQuickAdapter<SelectionModel, BaseViewHolder> {

    public FirmMoreAdapter() {
        super(R.layout.common_firm_more_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionModel item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv_name = helper.getView(R.id.tv_name);
        // Both the text colour and the background are switched, so a recycled chip loses the
        // previous item's selected look. Selected items use color0091FF with bg_firm_more_select,
        // and the rest use color606266 with bg_firm_more_default.
        if (item.isSelected()){
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color0091FF));
            tv_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_firm_more_select));
        }else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color606266));
            tv_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_firm_more_default));
        }
    }
}
