/*
 * Shows one invitation record per row in the campaigns_detail_item_invite_case layout.
 * BaseQuickAdapter calls convert for each position. convert fills in the submitter's name, phone
 * and creation time, puts the invitees name and avatar into the invite-person views, and shows or
 * hides a friends label.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_invite_case;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.campaigns.CampaignsInviteCaseVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsInviteCaseAdapter extends BaseQuickAdapter<CampaignsInviteCaseVO.ListBean, BaseViewHolder> {

    public CampaignsInviteCaseAdapter() {
        super(R.layout.campaigns_detail_item_invite_case);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignsInviteCaseVO.ListBean item) {
        TextView tvCommitPersonName = helper.getView(R.id.tv_commit_person_name);
        TextView tvFriends = helper.getView(R.id.tv_commit_person_friends);
        TextView tvPhone = helper.getView(R.id.tv_commit_person_phone);
        TextView tvCommitDate = helper.getView(R.id.tv_commit_date);
        TextView tvInvitePersonName = helper.getView(R.id.tv_invite_person_name);
        SimpleDraweeView imgInvitePersonHead = helper.getView(R.id.img_invite_person_head);

        // The friends label is visible only when getUserModel() is non-null; otherwise it is set
        // to GONE so it takes no space. It is set on every bind so that a recycled row does not
        // keep the previous row's visibility.
        tvFriends.setVisibility(item.getUserModel() != null ? View.VISIBLE : View.GONE);
        CRMUtils.setText(tvCommitPersonName, item.getUserName());
        CRMUtils.setText(tvPhone, item.getPhoneNumber());
        CRMUtils.setText(tvCommitDate, item.getCreateTime());
        CRMUtils.setText(tvInvitePersonName, item.getInviteesName());
        FrescoUtil.loadImage(imgInvitePersonHead, item.getInviteesHeadUrl());
    }
}
