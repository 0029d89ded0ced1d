/*
 * Binds each profession category of the dialog's left-hand list to the same item layout as the
 * position list. The category name shows in the darker colour when checked and the lighter one
 * otherwise.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class ProfessionAdapter extends BaseQuickAdapter<ProfessionModel, BaseViewHolder> {

    public ProfessionAdapter(List<ProfessionModel> data) {
        super(R.layout.layout_circle_search_dialog_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionModel item) {
        helper.setText(R.id.tv_title, item.getPositionClassifyName());
        // The else branch resets recycled rows that were last bound to a checked item.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#303133"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#606266"));
        }
    }
}
