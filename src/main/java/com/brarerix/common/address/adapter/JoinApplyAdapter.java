/*
 * Lists requests to join a team, showing the applicant's avatar, name, team and requested
 * department, along with the state of the request. convert reads the join result: a pending
 * request shows the agree button, while a handled request shows the outcome and the approver's
 * name. The agree button is registered as a child click, so the host makes the decision.
 */
package com.brarerix.common.address.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.JoinApplyModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 加入申请列表适配器
 */

public class JoinApplyAdapter extends BaseMultiItemQuickAdapter<JoinApplyModel.ListBean, BaseViewHolder> {

    public JoinApplyAdapter() {
        super(new ArrayList<>());
        // Only type 1 is registered, so every item must report item type 1 to be given this
        // layout.
        addItemType(1, R.layout.common_address_item_join_apply_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinApplyModel.ListBean item) {

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_company, item.getTeamName());
        // A missing or empty department shows as "-".
        if (TextUtils.isEmpty(item.getApplyDepartment())) {
            helper.setText(R.id.tv_job, "-");
        } else {
            helper.setText(R.id.tv_job, item.getApplyDepartment());
        }

        TextView btnAgree = helper.getView(R.id.btn_agree);
        TextView tvState = helper.getView(R.id.tv_state);
        ConstraintLayout layoutUser = helper.getView(R.id.layout_user);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tv2 = helper.getView(R.id.tv_2);

        // 0 means pending, 1 accepted and 2 refused. For any other value no branch runs, and the
        // reused row keeps the visibility and texts it was last given.
        switch (item.getJoinResult()) {
            //待处理
            case 0:
                // A pending request shows only the button; the state label and the approver block
                // stay hidden.
                btnAgree.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                layoutUser.setVisibility(View.GONE);
                break;
            //同意
            case 1:
                // The approver block pairs the approver's name with an action label, here "同意加入".
                btnAgree.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                layoutUser.setVisibility(View.VISIBLE);

                tvState.setText("已同意");
                tvUserName.setText(item.getApproverName());
                tv2.setText("同意加入");
                break;
            //拒绝
            case 2:
                btnAgree.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                layoutUser.setVisibility(View.VISIBLE);

                tvState.setText("已拒绝");
                tvUserName.setText(item.getApproverName());
                tv2.setText("拒绝加入");
                break;
        }
        // Registered on every bind whatever the state. The button can only be tapped while it is
        // visible, which happens only for pending requests.
        helper.addOnClickListener(R.id.btn_agree);
    }
}
