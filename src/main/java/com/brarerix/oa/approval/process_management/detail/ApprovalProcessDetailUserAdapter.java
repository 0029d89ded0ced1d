/*
 * Binds each reviewer or recipient to a grid item showing an avatar, a name ("--" when empty), and
 * an img_right marker that appears when the item's receiver flag is set. The detail activity sets
 * that flag on the last reviewer of each node that has more than one reviewer.
 */
package com.brarerix.oa.approval.process_management.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ApprovalProcessDetailUserAdapter extends BaseQuickAdapter<GetApproveProcessDetailResult.ApproveUserListBean, BaseViewHolder> {

    public ApprovalProcessDetailUserAdapter() {
        // Starts with an empty mutable list, so getData() returns a list before any detail has
        // loaded.
        super(R.layout.oa_approval_item_process_detail_user, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GetApproveProcessDetailResult.ApproveUserListBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_head), item.getHeadPortrait());
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "--" : item.getName())
                .setVisible(R.id.img_right,item.isReceiver());
    }
}
