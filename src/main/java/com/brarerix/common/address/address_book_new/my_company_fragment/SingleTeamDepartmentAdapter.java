/*
 * Wraps a list of strings in a BaseQuickAdapter with the given row layout; convert sets nothing,
 * so each row shows the layout as inflated.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleTeamDepartmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SingleTeamDepartmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
