/*
 * Binds selected members to rows showing name, job title and avatar. The delete button is
 * registered so its clicks reach the adapter's item child listener.
 */
package com.brarerix.common.organization_chart.single_team_selected;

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

public class SingleTeamMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public SingleTeamMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_selected_single_team_member_userName,item.getUserName())
                .addOnClickListener(R.id.item_selected_single_team_member_del);
        TextView postTV=helper.getView(R.id.item_selected_single_team_member_userPost);
        String post=item.getEmployeeJob();
        // A null or empty job hides the title view. Because row views are reused, the other branch
        // must restore visibility as well as set the text.
        if(TextUtils.isEmpty(post)){
            postTV.setVisibility(View.GONE);
        }else{
            postTV.setVisibility(View.VISIBLE);
            postTV.setText(post);
        }
        SimpleDraweeView draweeView=helper.getView(R.id.item_selected_single_team_member_userLogo);
        // The avatar is loaded from the member's head URL through FrescoUtil each time a row is
        // bound.
        FrescoUtil.loadImage(draweeView,item.getUserHeadUrl());
    }
}
