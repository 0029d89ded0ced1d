/*
 * Binds each selected department into a row showing its name, member count and team name, plus a
 * delete control whose taps go to the adapter's child-click listener.
 */
package com.brarerix.common.organization_chart.many_team_selected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class ManyTeamDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public ManyTeamDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // The team name is the first entry of getOrganizationNameDict, so that list must hold at
        // least one entry; the count text fills R.string.num with getSum.
        helper.setText(R.id.item_selected_many_team_dept_name, item.getOrganizationName())
                .setText(R.id.item_selected_many_team_dept_memberNum,
                        mContext.getString(R.string.num, item.getSum()))
                .setText(R.id.item_selected_many_team_dept_teamName,
                        item.getOrganizationNameDict().get(0))
                .addOnClickListener(R.id.item_selected_many_team_dept_del);
    }
}
