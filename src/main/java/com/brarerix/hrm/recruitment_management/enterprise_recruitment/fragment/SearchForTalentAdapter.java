/*
 * Binds a list of strings to rows inflated from the item_search_for_talent layout, one row per
 * string, with nothing written into the row views.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;

public class SearchForTalentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchForTalentAdapter() {
        super(R.layout.item_search_for_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
