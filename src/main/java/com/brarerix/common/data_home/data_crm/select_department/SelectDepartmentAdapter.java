/*
 * Binds each department row by showing its name and switching a status icon between two drawable
 * levels according to the item's checked flag.
 */
package com.brarerix.common.data_home.data_crm.select_department;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.DepartmentModel;

import java.util.List;

public class SelectDepartmentAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {


    public SelectDepartmentAdapter(int layoutResId, List<DepartmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        ImageView status = helper.getView(R.id.item_select_check_scope_status);

        // Level 1 marks the checked row and level 0 the rest. The activity rebinds every row after
        // a change, so stale icons are reset here.
        if (item.isChecked()) {
            status.setImageLevel(1);
        } else {
            status.setImageLevel(0);
        }

        helper.setText(R.id.item_select_check_scope_content, item.getDepartmentName());
    }
}
