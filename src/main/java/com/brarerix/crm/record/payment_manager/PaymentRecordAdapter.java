/*
 * Binds each payment record to a row of the payment item layout: title, planned return date,
 * money, pay type, and the owner's avatar and name. CRMUtils and FrescoUtil do the text setting,
 * money formatting and image loading.
 */
package com.brarerix.crm.record.payment_manager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.ReturnMoneyAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaymentRecordAdapter extends BaseQuickAdapter<ReturnMoneyAddRecordVO.ListEntity, BaseViewHolder> {

    public PaymentRecordAdapter() {
        super(R.layout.payment_manage_item);
    }

    /**
     * Runs for each row as it is bound. Every field is set each time, because a recycled holder
     * otherwise keeps the values of the row it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReturnMoneyAddRecordVO.ListEntity item) {
        // The top view's visibility depends on whether the row sits at adapter position 0, so the
        // first row differs from all the others.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPaymentDate = helper.getView(R.id.tv_payment_date);
        TextView tvPaymentMoney = helper.getView(R.id.tv_payment_money);
        TextView tvTvPayStyle = helper.getView(R.id.tv_pay_style);
        CRMUtils.setText(tvTitle, item.getReturnedPlanName());
        CRMUtils.setText(tvPaymentDate, item.getReturnedPlanTime());
        CRMUtils.setMoneyText(tvPaymentMoney, true, item.getReturnedPlanMoney());
        CRMUtils.setText(tvTvPayStyle, item.getPayTypeName());
        SimpleDraweeView img_head = helper.getView(R.id.img_head);
        TextView tv_belong_to_desc  = helper.getView(R.id.tv_belong_to_desc);
        FrescoUtil.loadImage(img_head,item.getUserHeadUrl());
        CRMUtils.setText(tv_belong_to_desc,item.getUserName());
    }
}
