/*
 * Binds ApprovalCommonDetailBean rows into two layouts chosen by item type: 0 is a label/value row
 * and 1 is a section title showing only the name.
 */
package com.brarerix.oa.approval.detail_activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ApprovalCommonDetailBean;

import java.util.ArrayList;

public class ApprovalCommonDetailAdapter extends BaseMultiItemQuickAdapter<ApprovalCommonDetailBean, BaseViewHolder> {
    public ApprovalCommonDetailAdapter() {
        // Starts empty; the activity supplies its own list through setNewData.
        super(new ArrayList<>());
        addItemType(0, R.layout.oa_item_approval_common_detail);
        addItemType(1, R.layout.oa_item_approval_common_detail_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCommonDetailBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_content = helper.getView(R.id.tv_content);
                ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) tv_name.getLayoutParams();
                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) tv_content.getLayoutParams();
                // Labels longer than five characters wrap their text and push the value 10dp to
                // the right; shorter ones get a fixed 75dp column. For example, "退款日期:" (5 chars)
                // gets 75dp, while "发票经手人员:" (7 chars) wraps. The params are set on every bind
                // because recycled views keep the previous row's values.
                if (item.getName().length() > 5) {
                    nameParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    contentParams.leftMargin = DensityUtils.dpToPx(mContext, 10);
                } else {
                    nameParams.width = DensityUtils.dpToPx(mContext, 75);
                    contentParams.leftMargin = 0;
                }
                tv_name.setLayoutParams(nameParams);
                tv_content.setLayoutParams(contentParams);
                // Rows flagged canJump show their value in the accent colour, even when the value
                // is a "—" placeholder.
                if (item.isCanJump()) {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.color606266));
                }
                helper.setText(R.id.tv_name, item.getName());
                // Empty or null content is shown as "—".
                helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "—" : item.getContent());
                // Makes tv_content a child-click target, which the activity's item-child listener
                // uses for navigation.
                helper.addOnClickListener(R.id.tv_content);
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getName());
                break;
            default:
                break;
        }
    }
}
