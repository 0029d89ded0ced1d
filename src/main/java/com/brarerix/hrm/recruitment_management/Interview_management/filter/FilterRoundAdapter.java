/*
 * Renders each DicRoundVO interview round in the same item_filter cell that FilterAdapter uses,
 * labelled with the round's name rather than a data name.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicRoundVO;

public class FilterRoundAdapter extends BaseQuickAdapter<DicRoundVO, BaseViewHolder> {


    public FilterRoundAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, DicRoundVO item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getName());
        // Checked rounds get the accent color and check background, and unchecked ones get grey
        // text on the plain background, the same two styles the other option grids use.
        if (item.isChecked()){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tv_content.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }else {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tv_content.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
