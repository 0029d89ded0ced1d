/*
 * Binds member search results to selectable rows and reads the current query from the owning
 * search activity on each bind. The query is passed with the name, the phone and a combined team
 * and department line to BaseUtils.setDifferentTextColor, and the avatar is loaded through Fresco.
 * Because the query is fetched per bind, rows rebound after the search text changes use the new
 * term.
 */
package com.velvalor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.velvalor.R;
import com.velvalor.search.many_member_search.ManyMemberSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * desc   : 可选多个团队多个成员搜索适配器
 */
public class ManyTeamManyMemberSearchAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    /**
     * Source of the live search text; it is needed by every convert call, so it must be set before
     * any row is bound.
     */
    private ManyMemberSearchActivity activity;

    public ManyTeamManyMemberSearchAdapter(int layoutResId, List<OrganizationMember> data,
                                           ManyMemberSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView selectIcon = helper.getView(R.id.item_many_team_many_member_search_selectIcon);
        // The member's select status code is used directly as the drawable level, so the icon
        // resource decides which image each status shows.
        selectIcon.setImageLevel(item.getSelectStatus());
        String searchContent = activity.getSearchContent();
        BaseUtils.setDifferentTextColor(item.getUserName(), searchContent, (TextView) helper.getView(R.id
                .item_many_team_many_member_search_userName));
        BaseUtils.setDifferentTextColor(item.getUserPhone(), searchContent, (TextView) helper.getView(R.id
                .item_many_team_many_member_search_userPhone));
        // The team and department names are first merged through the team_dept_name format string,
        // so the query is matched against the whole combined line.
        BaseUtils.setDifferentTextColor(mContext.getString(R.string.team_dept_name, item
                .getTeamName(), item.getDepartmentMasterName()), searchContent, (TextView) helper.getView(R.id
                .item_many_team_many_member_search_userTeamAndDeptName));
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_many_team_many_member_search_userLogo),
                item.getUserHeadUrl());
    }
}
