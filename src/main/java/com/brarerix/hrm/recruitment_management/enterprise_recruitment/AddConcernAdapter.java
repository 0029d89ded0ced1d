/*
 * Binds String items into rows inflated from item_add_concern, one row per list entry. convert
 * writes no item data into the row.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;

public class AddConcernAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddConcernAdapter (){
        super(R.layout.item_add_concern);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
