/*
 * Binds one order record per row into the shared order item layout: the owner's avatar, plan title
 * and amount, amount still awaiting payment, sign date, customer name and owner name.
 */
package com.brarerix.crm.record.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.InvoiceAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class InvoiceRecordAdapter extends BaseQuickAdapter<InvoiceAddRecordVO.ListEntity, BaseViewHolder> {

    public InvoiceRecordAdapter() {
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAddRecordVO.ListEntity item) {
        // The top spacer view is visible only on the first row and gone on every other row.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());

        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvOrderMoney = (TextView) helper.getView(R.id.tv_order_money);
        TextView mTvBusinessName = helper.getView(R.id.tv_business_name);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
        TextView mTvSignDate = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(mTvTitle, item.getReturnedPlanName());
        CRMUtils.setMoneyText(mTvOrderMoney, true, item.getReturnedPlanMoney());
        // An empty awaiting-payment amount is shown as money value "0" instead of blank.
        if (TextUtils.isEmpty(item.getAwaitPayMoney())) {
            CRMUtils.setMoneyText(mTvWaitPaymentMoney, true, "0");
        } else {
            CRMUtils.setMoneyText(mTvWaitPaymentMoney, true, item.getAwaitPayMoney());
        }
        // The sign date is written only when present; otherwise the view's text is cleared.
        if (!TextUtils.isEmpty(item.getReturnedPlanTime())) {
            CRMUtils.setText(mTvSignDate, item.getReturnedPlanTime());
        } else {
            // Rows are recycled, so without this a previous record's date could stay on screen.
            mTvSignDate.setText("");
        }
        CRMUtils.setText(mTvBusinessName, item.getCustomerName());
        CRMUtils.setText(mTvName, item.getUserName());
    }
}
