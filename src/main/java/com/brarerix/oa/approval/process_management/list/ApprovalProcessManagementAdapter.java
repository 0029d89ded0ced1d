/*
 * Binds each approval process to a list row, filling in the title, approver, copy recipients and
 * type name. Any empty value shows "--" instead, and the enabled flag picks both the status text
 * and its color.
 */
package com.brarerix.oa.approval.process_management.list;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.PageApprovalProcessResult;

import java.util.ArrayList;

/**
 * 审批流程管理适配器
 */
public class ApprovalProcessManagementAdapter extends BaseQuickAdapter<PageApprovalProcessResult, BaseViewHolder> {
    public ApprovalProcessManagementAdapter() {
        // Starts with an empty list; the activity later supplies its own list through setNewData.
        super(R.layout.oa_item_approval_process_management, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PageApprovalProcessResult result) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(result.getProcessName()) ? "--" : result.getProcessName())
                .setText(R.id.tv_approver, TextUtils.isEmpty(result.getApproveReviewer()) ? "--" : result.getApproveReviewer())
                .setText(R.id.tv_copy_give, TextUtils.isEmpty(result.getApproveRecipients()) ? "--" : result.getApproveRecipients())
                .setText(R.id.tv_approval_name, (!TextUtils.isEmpty(result.getApproveTypeName())) ? result.getApproveTypeName() : "--");

        TextView enabled = helper.getView(R.id.tv_enabled);
        Resources resources = enabled.getContext().getResources();
        Integer isEnable = result.getIsEnable();
        // A null flag counts as not enabled; any value other than 0 shows the enabled text in the
        // darker color.
        if (isEnable == null || isEnable == 0) {
            enabled.setText(R.string.oa_not_activated);
            enabled.setTextColor(resources.getColor(R.color.colorC9CAD1));
        } else {
            enabled.setText(R.string.oa_enable);
            enabled.setTextColor(resources.getColor(R.color.color909399));
        }
    }
}
