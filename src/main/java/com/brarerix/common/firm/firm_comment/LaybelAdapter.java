/*
 * Binds each label string to one list item's text view for the review screen's label row.
 */
package com.brarerix.common.firm.firm_comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

/**
 * 公司标签列表适配器
 */
public class LaybelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LaybelAdapter(List<String> data) {
        super(R.layout.common_firm_comment_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item text is the label string itself, with no formatting.
        helper.setText(R.id.tv_firm_label, item);
    }
}
