/*
 * Binds each reimbursement record to a list row: avatar, expense id as title, amount, creation
 * time, requester name and an approval status badge. The badge text is the server's status string.
 * Its colour and background are chosen by which keyword that string contains.
 */
package com.brarerix.crm.reimburse.reimburse_manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.reimburse.ReimburseManageVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReimburseManageAdapter extends BaseQuickAdapter<ReimburseManageVO.ListBean, BaseViewHolder> {

    public ReimburseManageAdapter() {
        super(R.layout.reimburse_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReimburseManageVO.ListBean item) {
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(imgHead, item.getExpenseUserHeadUrl());

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvReimburseMoney = helper.getView(R.id.tv_reimburse_money);
        TextView tvCommitTime = helper.getView(R.id.tv_commit_time);
        TextView tvName = helper.getView(R.id.tv_name);

        CRMUtils.setText(tvTitle, item.getExpenseId());
        CRMUtils.setMoneyText(tvReimburseMoney, true, item.getExpenseMoney());
        CRMUtils.setText(tvCommitTime, item.getCreateTime());
        CRMUtils.setText(tvName, item.getExpenseUserName());
        // The generic status label is always hidden, so approval state is shown only by the badge
        // below.
        tvStatus.setVisibility(View.GONE);

        TextView tvApprovalStatus = helper.getView(R.id.tv_approval_status);
        tvApprovalStatus.setText(item.getApproveStatus());

        // An empty status hides the badge with INVISIBLE, so the row keeps its layout. The badge
        // is still reset to the pending style so a recycled row does not keep another record's
        // colours.
        if (TextUtils.isEmpty(item.getApproveStatus())) {
            tvApprovalStatus.setVisibility(View.INVISIBLE);
            tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
            tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
        } else {
            tvApprovalStatus.setVisibility(View.VISIBLE);
            // Keywords are checked in order. A status containing 通过 (approved) gets the agree
            // style even if it also contains a later keyword. Next come 拒绝 (rejected) and 撤销
            // (withdrawn), and any other non-empty text falls back to the pending style.
            if (item.getApproveStatus().contains("通过")) {
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color7CC384));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_agree);
            } else if (item.getApproveStatus().contains("拒绝")) {
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorE98E46));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_reject);
            } else if (item.getApproveStatus().contains("撤销")) {
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color606266));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_cancel);
            } else {
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
            }
        }
    }
}
