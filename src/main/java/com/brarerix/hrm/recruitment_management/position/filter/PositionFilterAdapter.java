/*
 * Renders each dictionary entry as a filter chip labelled with its name. The entry's checked flag
 * alone decides between accent and neutral styling. Callers therefore toggle isChecked on the data
 * and call notifyDataSetChanged to restyle the chips.
 */
package com.brarerix.hrm.recruitment_management.position.filter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicVO;

public class PositionFilterAdapter extends BaseQuickAdapter<DicVO, BaseViewHolder> {
    public PositionFilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, DicVO item) {
        TextView view = helper.getView(R.id.tv_content);
        view.setText(item.getDataName());
        if (item.isChecked()) {
            view.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            view.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.color606266));
            view.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
