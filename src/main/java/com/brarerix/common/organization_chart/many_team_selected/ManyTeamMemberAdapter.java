/*
 * Binds each selected member into a row showing name, team, an optional job title and the avatar,
 * and registers the delete control so its taps reach the child-click listener set by the selection
 * screen.
 */
package com.brarerix.common.organization_chart.many_team_selected;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManyTeamMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    public ManyTeamMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_selected_many_team_member_userName, item.getUserName())
                .setText(R.id.item_selected_many_team_member_userTeamName, item.getTeamName())
                .addOnClickListener(R.id.item_selected_many_team_member_del);
        TextView post = helper.getView(R.id.item_selected_many_team_member_userPost);
        String empJob = item.getEmployeeJob();
        // TextUtils.isEmpty treats null and an empty string alike, so a member without a job title
        // gets no post line.
        if (TextUtils.isEmpty(empJob)) {
            post.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because rows are recycled; a view hidden for one
            // member would otherwise stay hidden when rebound to another.
            post.setVisibility(View.VISIBLE);
            post.setText(empJob);
        }
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_selected_many_team_member_userLogo),
                item.getUserHeadUrl());
    }
}
