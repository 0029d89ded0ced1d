/*
 * Binds member results on the relevance-team search screen, highlighting the current search text
 * from the activity in the name, phone and department line. In the three single-person modes the
 * selection icon is hidden; in other modes its drawable level follows selectStatus. Every row
 * shows a department line built from team name and department master name. The avatar is loaded
 * through Fresco from the member's head URL. In RELEVANCE_TEAM_DEPT_PERSON mode at most three rows
 * are shown.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelevanceSearchMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    /**
     * Read on each bind for the live search text.
     */
    private RelevanceTeamDownTeamSearchActivity activity;
    private int searchType;

    public RelevanceSearchMemberAdapter(int layoutResId, List<OrganizationMember> data, int searchType,RelevanceTeamDownTeamSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.searchType=searchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember organizationMember) {
        String searchContent = activity.getSearchContent();

        ImageView select_icon = helper.getView(R.id.item_organization_search_member_userSelectIcon);
        // Only these three modes hide the selection icon; every other searchType shows it at the
        // member's select level.
        if(SelectType.SINGLE_TEAM_SINGLE_PERSON==searchType||SelectType.MANY_TEAM_SINGLE_PERSON==searchType||SelectType.RELEVANCE_TEAM_SINGLE_PERSON==searchType){
            select_icon.setVisibility(View.GONE);
            if(SelectType.SINGLE_TEAM_SINGLE_PERSON!=searchType){
                helper.setGone(R.id.item_organization_search_member_userDeptName, true);
                BaseUtils.setDifferentTextColor(organizationMember.getTeamName(),searchContent,(TextView) helper.getView(R.id.item_organization_search_member_userDeptName));
            }
        }else {
            // Both icon branches set visibility, keeping recycled rows correct.
            select_icon.setVisibility(View.VISIBLE);
            select_icon.setImageLevel(organizationMember.getSelectStatus());
        }

        ////还原字体颜色并添加搜索关键字

        BaseUtils.setDifferentTextColor(organizationMember.getUserName(), searchContent, (TextView) helper.getView(R.id.item_organization_search_member_userName));

        BaseUtils.setDifferentTextColor(organizationMember.getUserPhone(), searchContent, (TextView) helper.getView(R.id.item_organization_search_member_userPhone));

        // Runs for every mode, so the department line is always visible and its text replaces
        // anything set above.
        helper.setGone(R.id.item_organization_search_member_userDeptName, true);

        // The text is team name, a hyphen, then master name; team "A" with master "B" gives "A-B".
        // A null part becomes the text "null" through string concatenation.
        BaseUtils.setDifferentTextColor(organizationMember.getTeamName()+"-"+organizationMember.getDepartmentMasterName(), searchContent, (TextView) helper.getView(R.id.item_organization_search_member_userDeptName));

        SimpleDraweeView itemOrganizationSearchMemberUserLogo = helper.getView(R.id.item_organization_search_member_userLogo);
        // Each member's own avatar URL is loaded, unlike department rows, which use a fixed logo.
        FrescoUtil.loadImage(itemOrganizationSearchMemberUserLogo,organizationMember.getUserHeadUrl());
    }

    @Override
    public int getItemCount() {
        // Same three-row cap as the department adapter, so in this mode each result section shows
        // at most three entries; mData keeps every match.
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
