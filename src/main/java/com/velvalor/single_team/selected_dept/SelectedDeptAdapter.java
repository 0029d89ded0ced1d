/*
 * Binds each selected department to a row showing its name, with a delete view whose clicks reach
 * the activity's item-child listener.
 */
package com.velvalor.single_team.selected_dept;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class SelectedDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {


    SelectedDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // addOnClickListener is what routes taps on the delete view to
        // setOnItemChildClickListener; without it the delete button has no effect.
        helper.setText(R.id.item_single_selected_dept_name, item.getOrganizationName())
                .addOnClickListener(R.id.item_single_selected_dept_del);
    }
}
