/*
 * Binds each classification to a grid cell that shows its dictionary name, styled by its checked
 * flag: accent text on the checked shape when selected, grey text on a light rounded background
 * otherwise.
 */
package com.brarerix.hrm.okr.manager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.hrm.R;

/**
 * Okr管理的目录过滤适配器
 */

public class OkrManagerFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public OkrManagerFilterAdapter() {
        super(R.layout.item_okr_manager_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        final TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getDictionaryName());

        // Both branches set colour and background because views are reused, and a cell must not
        // keep a previous item's checked styling.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            textView.setBackgroundResource(R.drawable.shape_filter_check);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
            textView.setBackgroundResource(R.drawable.shape_solid_f8f8f8_corners_2dp);
        }

    }
}
