/*
 * Renders each selected member row with name, team, job title and avatar. A delete button forwards
 * clicks to the item-child listener. The job view is shown only when the member has a job title.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected;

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

public class RelevanceTeamMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    public RelevanceTeamMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_selected_many_team_member_userName, item.getUserName())
                .setText(R.id.item_selected_many_team_member_userTeamName, item.getTeamName())
                .addOnClickListener(R.id.item_selected_many_team_member_del);

        TextView job = helper.getView(R.id.item_selected_many_team_member_userPost);
        String employeeJob = item.getEmployeeJob();
        // An empty or null job hides the view completely; otherwise it is made visible again,
        // since recycled rows may carry a GONE state from an earlier member.
        if(TextUtils.isEmpty(employeeJob)){
            job.setVisibility(View.GONE);
        }else{
            job.setVisibility(View.VISIBLE);
            job.setText(employeeJob);
        }

        //头像
        SimpleDraweeView sdv = helper.getView(R.id.item_selected_many_team_member_userLogo);
        // The avatar is loaded by FrescoUtil from the member's head URL into the SimpleDraweeView.
        FrescoUtil.loadImage(sdv, item.getUserHeadUrl());
    }
}
