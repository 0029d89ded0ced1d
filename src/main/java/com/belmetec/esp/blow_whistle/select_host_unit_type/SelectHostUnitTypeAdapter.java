/*
 * Draws each host unit type as a row with its name and a checked or unchecked icon, reading the
 * flag that the selection screen toggles on the model.
 */
package com.belmetec.esp.blow_whistle.select_host_unit_type;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;

public class SelectHostUnitTypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public SelectHostUnitTypeAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getDictionaryName());

        // Both branches set the icon, so a recycled row never keeps the icon of the item it showed
        // before.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
