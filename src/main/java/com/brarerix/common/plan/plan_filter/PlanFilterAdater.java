/*
 * Renders one filter chip per TypeModel, showing its dictionary name, for the period and plan type
 * grids. convert restyles the chip from the checked flag on every bind, with an accent color and
 * check background when checked, so flipping the flag and notifying the adapter is all a tap
 * needs.
 */
package com.brarerix.common.plan.plan_filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.common.R;

public class PlanFilterAdater extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public PlanFilterAdater() {
        super(R.layout.common_item_common_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView mTvContent = (TextView) helper.getView(R.id.tv_content);
        mTvContent.setText(item.getDictionaryName());
        if (item.isChecked()) {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            mTvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            mTvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
