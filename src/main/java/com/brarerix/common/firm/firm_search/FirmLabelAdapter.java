/*
 * Puts each tag string into tv_firm_label. FirmAdapter creates one of these per firm row and feeds
 * it the trimmed, non-empty labels.
 */
package com.brarerix.common.firm.firm_search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class FirmLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FirmLabelAdapter() {
        super(R.layout.common_firm_item_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_firm_label, item);
    }
}
