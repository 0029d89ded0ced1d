/*
 * Binds one search result row: name, phone and a team-plus-department line are each drawn with the
 * current query highlighted, and the avatar is loaded from the member's head URL. The query comes
 * from the owning activity at bind time, so rows bound after an edit use the new text.
 */
package com.velvalor.search.many_team_single_member_search;

import android.widget.TextView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 多人员单选择模式，搜索界面，人员集合适配器
 **/
public class ManyTeamSingleMemberSearchAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {


    /**
     * Kept so that every bind can read the live query through getSearchContent.
     */
    private ManyTeamSingleMemberSearchActivity activity;

    public ManyTeamSingleMemberSearchAdapter(int layoutResId, List<OrganizationMember> data,
                                             ManyTeamSingleMemberSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        //搜索内容
        String searchContent = activity.getSearchContent();
        //设置搜索内容高亮
        BaseUtils.setDifferentTextColor(item.getUserName(), searchContent,
                (TextView) helper.getView(R.id.adapter_many_team_single_member_search_userName));
        BaseUtils.setDifferentTextColor(item.getUserPhone(), searchContent,
                (TextView) helper.getView(R.id.adapter_many_team_single_member_search_userPhone));
        //团队名称+所属部门名称
        String format = mContext.getString(R.string.team_dept_name,
                item.getTeamName(), item.getDepartmentMasterName());
        // Highlighting is applied to the combined team and department text, so a match on the
        // department name is highlighted inside that line.
        BaseUtils.setDifferentTextColor(format, searchContent,
                (TextView) helper.getView(R.id.adapter_many_team_single_member_search_userTeamAndDeptName));

        //员工logo
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.adapter_many_team_single_member_search_userLogo), item.getUserHeadUrl());
    }
}
