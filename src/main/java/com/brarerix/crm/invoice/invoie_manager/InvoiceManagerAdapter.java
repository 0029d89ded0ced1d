/*
 * Binds each invoice row: order name, date, amount, type, number, owner name and owner avatar. It
 * also sets an approval status badge whose colour and background follow words in the status text.
 * Rows are recycled, so every branch sets both colour and background, which keeps a reused view
 * from carrying an earlier row's style.
 */
package com.brarerix.crm.invoice.invoie_manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 列表适配器
 */
public class InvoiceManagerAdapter extends BaseQuickAdapter<InvoiceListBean, BaseViewHolder> {

    public InvoiceManagerAdapter() {
        super(R.layout.invoice_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean item) {
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvAmount = helper.getView(R.id.tv__amount);
        TextView mTvInvoiceType = helper.getView(R.id.tv_invoice_type);
        TextView mTvInvoiceNumber = helper.getView(R.id.tv_invoice_number);
        TextView mTvName = helper.getView(R.id.name);
        SimpleDraweeView mImgHead = helper.getView(R.id.img_head);

        CRMUtils.setText(mTvTitle, item.getOrderName());
        CRMUtils.setText(mTvDate, item.getInvoiceDate());
        // The amount goes through setMoneyText rather than setText, with the flag passed as true.
        CRMUtils.setMoneyText(mTvAmount, true, item.getInvoiceAmount());
        CRMUtils.setText(mTvInvoiceType, item.getInvoiceTypeDesc());
        CRMUtils.setText(mTvInvoiceNumber, item.getInvoiceNumber());
        CRMUtils.setText(mTvName, item.getInvoiceBelongtoDesc());
        // The avatar is loaded through FrescoUtil from the owner's head URL.
        FrescoUtil.loadImage(mImgHead,
                item.getInvoiceBelongtoHeadUrl());

        TextView tvApprovalStatus = helper.getView(R.id.tv_approval_status);
        // The text is set before the empty check, so an empty status also clears any text a
        // recycled row carried over.
        tvApprovalStatus.setText(item.getApproveStatus());
        if (TextUtils.isEmpty(item.getApproveStatus())) {
            // INVISIBLE keeps the badge's space so rows stay aligned. The colour and background
            // are still reset to the waiting style, so the hidden badge carries no old style.
            tvApprovalStatus.setVisibility(View.INVISIBLE);
            tvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
            tvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
        } else {
            tvApprovalStatus.setVisibility(View.VISIBLE);
            // The checks run in order, so a status containing both "通过" and "拒绝" gets the approved
            // style. A status containing none of the three words gets the waiting style.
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
