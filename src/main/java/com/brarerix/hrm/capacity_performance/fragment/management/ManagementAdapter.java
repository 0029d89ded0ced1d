/*
 * Shows each string of the list as the title of one row. It has no click handling of its own; the
 * hosting fragment wires the clicks.
 */
package com.brarerix.hrm.capacity_performance.fragment.management;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;

import java.util.List;

public class ManagementAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ManagementAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_management_title, item);
    }
}
