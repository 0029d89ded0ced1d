/*
 * Binds each position of the dialog's right-hand list to the shared item layout. It shows the
 * position name, using the darker text colour when the item is checked and the lighter one
 * otherwise.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class PositionAdapter extends BaseQuickAdapter<ProfessionModel.PositionListModel, BaseViewHolder> {

    public PositionAdapter(List<ProfessionModel.PositionListModel> data) {
        super(R.layout.layout_circle_search_dialog_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionModel.PositionListModel item) {
        helper.setText(R.id.tv_title, item.getPositionName());
        // Both branches set a colour because a recycled view holder keeps the colour of the item
        // it last showed.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#303133"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#606266"));
        }
    }
}
