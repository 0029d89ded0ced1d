/*
 * Draws one row per String item, but the item is ignored: every row gets the same type label and
 * ratio text, and only the top spacer depends on position.
 */
package com.belmetec.esp.common.adapter;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThroughTrainDataRatioDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ThroughTrainDataRatioDescAdapter() {
        super(R.layout.esp_item_through_train_data_ratio_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // With `setGone`, true means visible, so the first row hides its top view and every later
        // row shows it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_top, false);
        } else {
            helper.setGone(R.id.view_top, true);
        }

        helper.getView(R.id.view_type);
        helper.setText(R.id.tv_type_name, "已回复(64)")
                .setText(R.id.tv_type_ratio, "35%");
    }
}
