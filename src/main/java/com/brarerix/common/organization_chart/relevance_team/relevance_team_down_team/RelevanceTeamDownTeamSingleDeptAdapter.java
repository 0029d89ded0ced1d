/*
 * Binds a department row like the multi-select department adapter, using its own single-dept
 * layout ids. It shows the name and member count and registers the "next" control for child
 * clicks. There is no selection icon and no selectStatus handling. The count is hidden in the two
 * department modes, and a hint title shows only for subordinate join types.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.JoinType;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class RelevanceTeamDownTeamSingleDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization,BaseViewHolder> {
    /**
     * Fixed at construction; only compared against the two department modes to hide the member
     * count.
     */
    private int selectType;

    public RelevanceTeamDownTeamSingleDeptAdapter(int layoutResId, List<SingleTeamOrganization> data,int selectType) {
        super(layoutResId, data);
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization singleTeam) {
        helper.setText(R.id.item_relevance_team_down_team_single_dept_name,singleTeam.getOrganizationName())
                .setText(R.id.item_relevance_team_down_team_single_dept_memberNum,mContext.getString(R.string.num,singleTeam.getSum()))
                ////点击进入下一层级
                .addOnClickListener(R.id.item_relevance_team_down_team_single_dept_next);

        // setGone false hides the count; no branch shows it again, so this relies on selectType
        // not changing for the adapter.
        if(SelectType.RELEVANCE_TEAM_SINGLE_DEPT==selectType||SelectType.RELEVANCE_TEAM_MANY_DEPT==selectType){
            helper.setGone(R.id.item_relevance_team_down_team_single_dept_memberNum,false);
        }

        // Visibility is set in both branches because rows are recycled; a null or non-SUBORDINATE
        // join type hides the hint.
        if(JoinType.SUBORDINATE.equals(singleTeam.getJoinType())){
            helper.setGone(R.id.item_relevance_team_down_team_single_dept_hintTitle,true);
        }else {
            helper.setGone(R.id.item_relevance_team_down_team_single_dept_hintTitle,false);
        }
    }
}
