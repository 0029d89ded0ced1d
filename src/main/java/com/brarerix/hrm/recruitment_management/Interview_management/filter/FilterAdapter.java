/*
 * Renders each DicVO option as one cell of the item_filter layout, using the item's data name as
 * its label.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicVO;

public class FilterAdapter extends BaseQuickAdapter<DicVO, BaseViewHolder> {


    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, DicVO item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getDataName());
        // The look depends only on the checked flag: checked items get the accent text color and
        // the check background, and others get grey text on the plain background. The activity
        // changes the flag and then refreshes the adapter to switch between them.
        if (item.isChecked()){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tv_content.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }else {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tv_content.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
