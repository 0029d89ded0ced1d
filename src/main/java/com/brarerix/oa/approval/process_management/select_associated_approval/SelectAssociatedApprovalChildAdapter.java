/*
 * Renders one approval type as a check box whose checked state mirrors the bean's select flag and
 * whose label is the type name; clicks are handled by the parent adapter, not here.
 */
package com.brarerix.oa.approval.process_management.select_associated_approval;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveTypeListBean;

import java.util.ArrayList;

public class SelectAssociatedApprovalChildAdapter extends BaseQuickAdapter<ApproveTypeListBean, BaseViewHolder> {

    public SelectAssociatedApprovalChildAdapter() {
        super(R.layout.oa_approval_activity_select_associated_approval_child, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveTypeListBean approveTypeListBean) {

        helper.setChecked(R.id.check_box, approveTypeListBean.isSelect())
                .setText(R.id.check_box, approveTypeListBean.getTypeName());
    }
}
