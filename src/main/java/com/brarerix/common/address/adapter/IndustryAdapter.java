/*
 * Lists the child industries of one industry category, showing only each entry's name in a single
 * text view. The data starts empty and is filled later through the base adapter.
 */
package com.brarerix.common.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.IndustryModel;

import java.util.ArrayList;

public class IndustryAdapter extends BaseQuickAdapter<IndustryModel.ChildrenIndustryBean, BaseViewHolder> {

    public IndustryAdapter() {
        super(R.layout.common_item_layout_industry, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModel.ChildrenIndustryBean item) {
        helper.setText(R.id.tv_title, item.getIndustryName());
    }
}
