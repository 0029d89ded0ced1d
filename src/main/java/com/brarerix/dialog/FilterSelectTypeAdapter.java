/*
 * Binds TypeModel entries to filter options: each one shows its dictionary name, and the checked
 * flag chooses between accent text on the checked background and grey text on the plain
 * background.
 */
package com.brarerix.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.TypeModel;

public class FilterSelectTypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public FilterSelectTypeAdapter() {
        super(R.layout.base_item_filter_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // Selection state is read from the model, so toggling isChecked only changes a row's look
        // after the adapter is refreshed.
        if (item.isChecked()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }

}
