/*
 * Binds each InvoiceListBean to one row of the crm_common_item_mine_customer_invoice layout.
 * Title, date, amount, type and customer are written through CRMUtils, and the approval label
 * takes its text color and background from keywords in the status string.
 */
package com.brarerix.crm.common.mine_invoice_fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;

public class MyInvoiceListAdapter extends BaseQuickAdapter<InvoiceListBean, BaseViewHolder> {
    public MyInvoiceListAdapter() {
        super(R.layout.crm_common_item_mine_customer_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvApprovalStatus = helper.getView(R.id.tv_approval_status);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvCustomer = helper.getView(R.id.tv_customer);

        CRMUtils.setText(tvTitle, item.getInvoiceBelongtoDesc() + "的发票");
        CRMUtils.setText(tvDate, item.getInvoiceDate());
        CRMUtils.setMoneyText(tvMoney, true, item.getInvoiceAmount());
        CRMUtils.setText(tvType, item.getInvoiceTypeDesc());
        CRMUtils.setText(tvCustomer, item.getCustomerName());

        // The status text is set before any styling, even when it is empty, so a reused row cannot
        // keep the previous item's text.
        tvApprovalStatus.setText(item.getApproveStatus());
        // Row views are reused, so every branch sets both color and background. INVISIBLE, not
        // GONE, keeps the label's space in the row while still resetting it to the waiting style.
        if (TextUtils.isEmpty(item.getApproveStatus())){
            tvApprovalStatus.setVisibility(View.INVISIBLE);
            tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
            tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
        }else {
            tvApprovalStatus.setVisibility(View.VISIBLE);
            // Keywords are checked in order: 通过 (approved), then 拒绝 (rejected), then 撤销
            // (withdrawn), and the first match wins. For example, "审批通过" gets the agree style, and
            // any other non-empty text gets the waiting style.
            if (item.getApproveStatus().contains("通过")){
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color7CC384));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_agree);
            }else if (item.getApproveStatus().contains("拒绝")){
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorE98E46));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_reject);
            }else if (item.getApproveStatus().contains("撤销")){
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color606266));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_cancel);
            }else {
                tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
                tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
            }
        }
    }
}
