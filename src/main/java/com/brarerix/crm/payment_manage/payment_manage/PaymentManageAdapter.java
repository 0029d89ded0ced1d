/*
 * Binds each payment record to a payment_manage_item row: title, payment date, amount, pay type,
 * and the creator's avatar and name. BaseQuickAdapter calls convert once for each visible row.
 */
package com.brarerix.crm.payment_manage.payment_manage;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaymentManageAdapter extends BaseQuickAdapter<PaymentManageListVO.ListBean,BaseViewHolder> {
    public PaymentManageAdapter() {
        super(R.layout.payment_manage_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentManageListVO.ListBean item) {
        // setGone shows the view when the flag is true, so the top spacer is hidden on the first
        // row and shown on all the others.
        helper.setGone(R.id.view_top,helper.getAdapterPosition()!=0);

        TextView tvTitle=helper.getView(R.id.tv_title);
        TextView tvPaymentDate=helper.getView(R.id.tv_payment_date);
        TextView tvPaymentMoney=helper.getView(R.id.tv_payment_money);
        TextView tvPayStyle=helper.getView(R.id.tv_pay_style);

        CRMUtils.setText(tvTitle,item.getViewBackPayRecordName());
        CRMUtils.setText(tvPaymentDate,item.getBackPayTime());
        CRMUtils.setMoneyText(tvPaymentMoney,true,item.getBackPayMoney());
        CRMUtils.setText(tvPayStyle,item.getViewPayType());

        SimpleDraweeView imgHead=helper.getView(R.id.img_head);
        TextView tvBelongToDesc=helper.getView(R.id.tv_belong_to_desc);
        // The avatar is loaded through Fresco from the record's creator URL, and the creator's
        // name fills the label below it.
        FrescoUtil.loadImage(imgHead,item.getCreateUserUrl());
        CRMUtils.setText(tvBelongToDesc,item.getCreateByName());
    }
}
