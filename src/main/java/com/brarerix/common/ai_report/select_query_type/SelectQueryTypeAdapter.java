/*
 * Binds each QueryTypeModel to a row: the status icon gets image level 1 when the item is checked
 * and 0 otherwise, and the row text is the type name.
 */
package com.brarerix.common.ai_report.select_query_type;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

public class SelectQueryTypeAdapter extends BaseQuickAdapter<QueryTypeModel, BaseViewHolder> {

    public SelectQueryTypeAdapter(int layoutResId, List<QueryTypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTypeModel item) {
        ImageView status = helper.getView(R.id.item_select_check_scope_status);
        // The level switch lets one drawable show both states, so a redraw after a flag change is
        // enough to update the icon.
        if (item.isChecked()) {
            status.setImageLevel(1);
        } else {
            status.setImageLevel(0);
        }
        helper.setText(R.id.item_select_check_scope_content, item.getQueryTypeName());
    }
}
