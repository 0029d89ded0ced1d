/*
 * Binds one department row of a single-select person picker with only the department name and its
 * member count, formatted through the num string with getSum(). It adds no click listener or
 * selection icon.
 */
package com.brarerix.common.organization_chart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class SinglePersonDepartmentAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public SinglePersonDepartmentAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_department_name, item.getOrganizationName())
                .setText(R.id.item_department_num, mContext.getString(R.string.num, item.getSum()));

    }


}
