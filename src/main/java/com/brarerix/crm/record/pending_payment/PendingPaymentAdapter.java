/*
 * Binds each order row to the order item layout: avatar, order name, order amount, amount still to
 * be collected, sign date, customer name and owner name. The activity supplies the rows through
 * setNewData and redraws them with notifyDataSetChanged. Each optional field is given a value on
 * every bind, so a recycled row keeps nothing from the row it showed before.
 */
package com.brarerix.crm.record.pending_payment;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.PendingPaymentRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class PendingPaymentAdapter extends BaseQuickAdapter<PendingPaymentRecordVO.ListEntity, BaseViewHolder> {
    public PendingPaymentAdapter() {
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingPaymentRecordVO.ListEntity item) {
        // The flag is true for every row except position 0, so view_top is handled differently for
        // the first row than for the rest.
        helper.setGone(R.id.view_top, (helper.getAdapterPosition() != 0));
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvOrderMoney = helper.getView(R.id.tv_order_money);
        TextView mTvBusinessName = helper.getView(R.id.tv_business_name);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
        TextView mTvSignDate = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(mTvTitle, item.getOrderName());
        CRMUtils.setMoneyText(mTvOrderMoney, true, item.getOrderMoney());
        // An empty waiting amount is shown as the money text for "0" instead of passing an empty
        // string on.
        if (TextUtils.isEmpty(item.getWaitMoney())){
            CRMUtils.setMoneyText(mTvWaitPaymentMoney, true, "0");
        }else{
            CRMUtils.setMoneyText(mTvWaitPaymentMoney, true, item.getWaitMoney());
        }
        // The sign date is set when it is non-empty, otherwise cleared.
        if(!TextUtils.isEmpty(item.getSignBillDate())){
            CRMUtils.setText(mTvSignDate, item.getSignBillDate());
        }else{
            // Clearing is needed because a recycled holder would otherwise keep the previous row's
            // date.
            mTvSignDate.setText("");
        }
        CRMUtils.setText(mTvBusinessName, item.getCustomerName());
        CRMUtils.setText(mTvName, item.getUserName());
    }
}
