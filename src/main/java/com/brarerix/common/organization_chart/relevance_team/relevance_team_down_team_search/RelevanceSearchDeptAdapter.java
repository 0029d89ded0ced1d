/*
 * Binds department results on the relevance-team search screen. Each bind reads the activity's
 * current search text to colour matches in the department name. It shows the parent team name and
 * a fixed department logo. The selection icon is hidden in single-department mode; otherwise its
 * drawable level follows selectStatus. In RELEVANCE_TEAM_DEPT_PERSON mode the list shows at most
 * three results.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelevanceSearchDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    private int searchType;
    /**
     * Queried on every bind so highlighting always uses the latest search text rather than a copy
     * taken at construction.
     */
    private RelevanceTeamDownTeamSearchActivity activity;

    public RelevanceSearchDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, int searchType,RelevanceTeamDownTeamSearchActivity activity) {
        super(layoutResId, data);
        this.searchType=searchType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization organizationDept) {

        ImageView select_icon = helper.getView(R.id.item_organization_search_dept_selectIcon);
        if(SelectType.RELEVANCE_TEAM_SINGLE_DEPT==searchType){
            // Visibility is set in both branches so recycled rows stay correct when searchType
            // allows selection.
            select_icon.setVisibility(View.GONE);
        }else {
            select_icon.setVisibility(View.VISIBLE);
            select_icon.setImageLevel(organizationDept.getSelectStatus());
        }

        ////还原字体颜色并添加搜索关键字
        String searchContent = activity.getSearchContent();
        // Re-applies colouring on every bind so a recycled row loses the previous item's
        // highlight.
        BaseUtils.setDifferentTextColor(organizationDept.getOrganizationName(),searchContent, (TextView) helper.getView(R.id.item_organization_search_dept_name));

        helper.setText(R.id.item_organization_search_dept_upDeptName, organizationDept.getTeamName());

        SimpleDraweeView itemOrganizationSearchDeptLogo = helper.getView(R.id.item_organization_search_dept_logo);
        // The logo is always the same drawable, not loaded from the item.
        itemOrganizationSearchDeptLogo.setImageResource(R.drawable.ic_department_logo);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows without touching mData: seven matches display three; two matches
        // display two.
        if(SelectType.RELEVANCE_TEAM_DEPT_PERSON==searchType){
            int dataCount = this.mData.size();
            if(dataCount>3){
                dataCount=3;
            }
            return dataCount;
        }else {
            return super.getItemCount();
        }
    } 
}
