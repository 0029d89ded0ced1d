/*
 * Draws one filter cell per ApprovalFilterModel, using its name as text and its checked flag to
 * pick one of two color and background pairs; it holds no selection state, so callers change the
 * flags and then notify the adapter.
 */
package com.brarerix.oa.approval.filter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ApprovalFilterModel;

public class ApprovalStatusAdapter extends BaseQuickAdapter<ApprovalFilterModel, BaseViewHolder> {

    public ApprovalStatusAdapter() {
        super(R.layout.oa_approval_item_child_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFilterModel item) {
        NoDoubleClickTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getTypeName());

        // Both branches set color and background because cell views are reused; setting only the
        // checked style would leave a recycled cell looking selected.
        if (item.isChecked()) {
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_approval_filter_checked);
        } else {
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_approval_filter_uncheck);
        }
    }
}
