/*
 * Draws each reviewer level as a title and an approver summary, and reports taps on the add-level
 * control to the activity as child clicks.
 */
package com.brarerix.oa.approval.process_management.process_setting;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;

import java.util.ArrayList;

public class ApproverSetAdapter extends BaseQuickAdapter<ApproveReviewerDTO, BaseViewHolder> {
    public ApproverSetAdapter() {
        // The adapter starts empty, and the activity supplies the level list through setNewData.
        super(R.layout.oa_approval_item_add_approve_process_setting, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveReviewerDTO item) {
        TextView tvApproverPerson = helper.getView(R.id.tv_approver_person);
        Integer reviewerType = item.getReviewerType();
        if (reviewerType == null || reviewerType == 0) {
            tvApproverPerson.setText(R.string.oa_group_no_set);
        } else {
            // A null or 0 approveType adds the or-sign text, and any other value adds the
            // countersign text.
            Integer approveType = item.getApproveType();
            String string = approveType == null || approveType == 0 ? mContext.getString(R.string.oa_approval_or_sign) :
                    mContext.getString(R.string.oa_approval_countersign);
            String name = mContext.getString(R.string.empty);
            // Type 1 shows a member count; for example, ids [4, 7, 9] give "3" plus the people
            // text. Types 2 and 3 show "--" when the name is empty, and other types keep the empty
            // string.
            switch (reviewerType) {
                case 1://指定成员
                    name = item.getReviewerIds().size() + mContext.getString(R.string.people);
                    break;
                case 2://部门
                    name = TextUtils.isEmpty(item.getDeptHeadLevelName()) ? "--" : item.getDeptHeadLevelName();
                    break;
                case 3://岗位
                    name = TextUtils.isEmpty(item.getJobName()) ? "--" : item.getJobName();
                    break;
                default:
                    break;
            }
            tvApproverPerson.setText(name + string);
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        int size = mData.size();
        int adapterPosition = helper.getAdapterPosition();
        // A single level gets the plain approver title; otherwise rows are numbered from one, so
        // the row at adapter position 2 shows 3.
        tvTitle.setText(size == 1 ? mContext.getString(R.string.oa_approver) :
                String.format(mContext.getString(R.string.oa_approver_node_order), adapterPosition + 1));
        helper.addOnClickListener(R.id.cl_add);
        // The add control stays visible only below ten levels, the same cap the activity enforces.
        helper.setVisible(R.id.cl_add, size < 10);
    }
}
