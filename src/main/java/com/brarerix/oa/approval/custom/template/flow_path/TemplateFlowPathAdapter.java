/*
 * Renders one approval level per ApproveReviewerDTO row, with a level label, a summary of who
 * reviews and by which sign-off mode, and an add button. It registers clicks on the add button and
 * the row, and the activity's item-child listener handles them by editing or appending to the same
 * list this adapter shows.
 */
package com.brarerix.oa.approval.custom.template.flow_path;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;

public class TemplateFlowPathAdapter extends BaseQuickAdapter<ApproveReviewerDTO, BaseViewHolder> {

    public TemplateFlowPathAdapter() {
        super(R.layout.oa_item_approval_custom_template_flow_path);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveReviewerDTO item) {
        // Registering these ids is what sends their clicks to the activity's item-child listener.
        helper.addOnClickListener(R.id.iv_add_item).addOnClickListener(R.id.layout_approval);

        int position = helper.getAdapterPosition();

        // A single row gets a plain label; otherwise rows are numbered from 1, e.g. position 2
        // gives "3级审批人".
        if (mData.size() == 1) {
            helper.setText(R.id.tv_name, "审批人");
        } else {
            helper.setText(R.id.tv_name, position + 1 + "级审批人");
        }

        TextView textView = helper.getView(R.id.tv_approval);
        Integer reviewerType = item.getReviewerType();//审批人类型  1成员 2负责人 3岗位

        if (reviewerType == null || reviewerType == 0) {
            textView.setText(R.string.oa_group_no_set);
        } else {
            Integer approveType = item.getApproveType();//审批方式 0或签 其他会签

            // Stays the empty-string resource when reviewerType is outside 1 to 3.
            String flag = mContext.getString(R.string.empty);
            String appro = "";
            switch (reviewerType) {
                case 1:
                    // Member count followed by the people suffix, e.g. 3 ids give "3" plus that
                    // suffix.
                    flag = item.getReviewerIds().size() + mContext.getString(R.string.people);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(item.getDeptHeadLevelName())) {
                        flag = item.getDeptHeadLevelName();
                    } else {
                        flag = "--";
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(item.getJobName())) {
                        flag = item.getJobName();
                    } else {
                        flag = "--";
                    }
                    break;
            }
            // Null or 0 means or-sign and any other value countersign; the mode is appended after
            // who reviews.
            if (approveType != null && approveType != 0) {
                appro = mContext.getString(R.string.oa_approval_countersign);
            } else {
                appro = mContext.getString(R.string.oa_approval_or_sign);
            }

            textView.setText(flag + appro);
        }

        // setGone shows the add button only while fewer than 10 rows exist; at 10 rows it is gone
        // on every row.
        helper.setGone(R.id.iv_add_item, mData.size() < 10);
    }
}
