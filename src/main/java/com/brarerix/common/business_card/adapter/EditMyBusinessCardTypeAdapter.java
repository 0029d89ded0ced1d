/*
 * Shows card type titles as a list, drawing each one with a checked or unchecked background taken
 * from its model.
 */
package com.brarerix.common.business_card.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.EditMyBusinessCardTypeModel;

import java.util.ArrayList;

public class EditMyBusinessCardTypeAdapter extends BaseQuickAdapter<EditMyBusinessCardTypeModel, BaseViewHolder> {

    public EditMyBusinessCardTypeAdapter() {
        super(R.layout.item_edit_my_business_card_type, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, EditMyBusinessCardTypeModel item) {
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getTitle());
        // The background follows isChecked on every bind, so changing the model and notifying the
        // row is enough to redraw its state.
        tvType.setBackgroundResource(item.isChecked() ? R.drawable.bg_edit_my_business_card_type_is_check : R.drawable.bg_edit_my_business_card_type_un_check);
    }
}
