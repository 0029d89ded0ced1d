/*
 * Binds one department row in a relevance-team selection list. Each row shows the organization
 * name and member count, and registers the "next" control as a child click, which the base adapter
 * reports to its child-click listener. The selectType fixed at construction decides whether the
 * count, the selection icon and the "next" control appear. The join type decides whether the hint
 * title appears. In multi-select modes the row's selectStatus sets the icon's drawable level and
 * whether "next" is enabled.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.JoinType;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class RelevanceTeamDownTeamDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization,BaseViewHolder> {
    /**
     * Set once in the constructor and compared with SelectType constants on every bind. Because it
     * never changes, per-mode visibility stays consistent across recycled rows.
     */
    private int selectType;

    public RelevanceTeamDownTeamDeptAdapter(int layoutResId, List<SingleTeamOrganization> data,int selectType) {
        super(layoutResId, data);
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization singleTeam) {
        helper.setText(R.id.item_relevance_team_down_team_dept_name,singleTeam.getOrganizationName())
                .setText(R.id.item_relevance_team_down_team_dept_memberNum,mContext.getString(R.string.num,singleTeam.getSum()))
                ////点击进入下一层级
                .addOnClickListener(R.id.item_relevance_team_down_team_dept_next);

        // setGone with false hides the member count in both department modes; nothing re-shows it,
        // which is fine only because selectType is fixed.
        if(SelectType.RELEVANCE_TEAM_SINGLE_DEPT==selectType||SelectType.RELEVANCE_TEAM_MANY_DEPT==selectType){
            helper.setGone(R.id.item_relevance_team_down_team_dept_memberNum,false);
        }

        // The hint title is set in both branches so a recycled row never keeps the previous item's
        // state; a join type that does not equal SUBORDINATE, null included, hides it.
        if(JoinType.SUBORDINATE.equals(singleTeam.getJoinType())){
            helper.setGone(R.id.item_relevance_team_down_team_dept_hintTitle,true);
        }else {
            helper.setGone(R.id.item_relevance_team_down_team_dept_hintTitle,false);
        }
        NoDoubleClickTextView dept_next = helper.getView(R.id.item_relevance_team_down_team_dept_next);
        ImageView select_status = helper.getView(R.id.item_relevance_team_down_team_dept_selectIcon);
        // selectStatus drives both the "next" enablement and the icon level in
        // singleSelectHideView.
        int selectStatus = singleTeam.getSelectStatus();
        //查看和查看单选隐藏部分
            singleSelectHideView(selectStatus, select_status, dept_next);
    }

    /**
     * 单选类型的布局隐藏和显示
     * @param selectStatus
     * @param select_status
     * @param dept_next
     */
    private void singleSelectHideView(int selectStatus, ImageView select_status, NoDoubleClickTextView dept_next) {
        //查看和查看单选隐藏部分
        if(SelectType.RELEVANCE_TEAM_SINGLE_DEPT==selectType||SelectType.RELEVANCE_TEAM_SINGLE_PERSON==selectType){
            // This check differs from the member-count check. For example,
            // RELEVANCE_TEAM_MANY_DEPT hides the count but keeps the icon and "next", while
            // RELEVANCE_TEAM_SINGLE_PERSON keeps the count and hides both.
            select_status.setVisibility(View.GONE);
            dept_next.setVisibility(View.GONE);
        }else {

            // Both branches set enabled, so a reused view loses the old state. Status 1 or 2
            // disables "next"; 0 or any other value enables it.
            switch (selectStatus){
                case 1:
                case 2:
                    //不可选
                    dept_next.setEnabled(false);
                    break;
                default:
                    //可选
                    dept_next.setEnabled(true);
            }
            // The raw status is the drawable level, so levels 1 and 2 are the statuses whose
            // "next" is disabled.
            select_status.setImageLevel(selectStatus);
        }
    }
}
