/*
 * Binds one row of a single-select department list: the department name, plus a next layout that
 * receives the click listener and is shown only when the department has children.
 */
package com.brarerix.common.organization_chart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SingleDepartmentAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public SingleDepartmentAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_single_department_name, item.getOrganizationName())
                .addOnClickListener(R.id.item_single_department_nextLayout);

        // A null or empty child list hides the next layout, so leaf departments offer no way to
        // drill down.
        if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations())) {
            helper.setGone(R.id.item_single_department_nextLayout, true);
        } else {
            helper.setGone(R.id.item_single_department_nextLayout, false);
        }
    }
}
