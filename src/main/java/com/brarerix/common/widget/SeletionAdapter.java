/*
 * Binds SelectionModel items to rows that show a name and a checkbox reflecting each item's
 * selected flag. The adapter keeps no state of its own; the model is the only source of selection.
 */
package com.brarerix.common.widget;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.SelectionModel;

import java.util.List;

public class SeletionAdapter extends BaseQuickAdapter<SelectionModel, BaseViewHolder> {

    SeletionAdapter(List<SelectionModel> data) {
        super(R.layout.item_seletion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionModel item) {
        CheckBox ck = helper.getView(R.id.cb_selection);
        ck.setChecked(item.isSelected());
        // Making the checkbox non-clickable lets taps fall through to the row's item click
        // handling, so the box only reflects the model. Toggling has to be done on the model,
        // followed by a notify to the adapter.
        ck.setClickable(false);
        helper.setText(R.id.tv_selection_name, item.getName());
    }
}
