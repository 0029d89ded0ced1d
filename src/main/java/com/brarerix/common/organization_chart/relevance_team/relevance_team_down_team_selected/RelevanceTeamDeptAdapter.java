/*
 * Renders each selected department row for the selected-items screen. Each row shows the
 * organization name and team name and hides the member-count view. The delete button's clicks go
 * to the adapter's item-child click listener.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class RelevanceTeamDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    public RelevanceTeamDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // setGone with false hides the member-count view for every row; clicks on the delete view
        // reach whoever is registered through setOnItemChildClickListener.
        helper.setText(R.id.item_selected_many_team_dept_name, item.getOrganizationName())
                .setGone(R.id.item_selected_many_team_dept_memberNum, false)
                .setText(R.id.item_selected_many_team_dept_teamName, item.getTeamName())
                .addOnClickListener(R.id.item_selected_many_team_dept_del);
    }
}
