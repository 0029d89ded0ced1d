/*
 * Binds a selected-member row with name, job and team name, loads the avatar, and registers the
 * delete button as a child click so ManyTeamSelectedMemberActivity can remove that member.
 */
package com.velvalor.selected.many_team_selected_member;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 多人员选择模式，选中人员适配器
 **/
public class ManyTeamSelectedMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {


    /**
     * Package-private, so only classes in this package can build it.
     */
    ManyTeamSelectedMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        // addOnClickListener routes delete taps to the listener set with
        // setOnItemChildClickListener, which receives the row position.
        helper
                .setText(R.id.item_many_team_selected_member_userName, item.getUserName())
                .setText(R.id.item_many_team_selected_member_userDeptAndEmployeeJob, item.getEmployeeJob())
                .setText(R.id.item_many_team_selected_member_userTeamName, item.getTeamName())
                .addOnClickListener(R.id.item_many_team_selected_member_del);
        //人员logo
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_many_team_selected_member_userLogo),
                item.getUserHeadUrl());


    }
}
