/*
 * Fills one order_item_manage row from an order entry: avatar, order name, total price,
 * uncollected amount, sign date, customer name and member name, using the CRMUtils and FrescoUtil
 * helpers.
 */
package com.brarerix.crm.order.sale_target_connect_order;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaleTargetConnectOrderAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {
    public SaleTargetConnectOrderAdapter() {
        super(R.layout.order_item_manage);
    }

    /**
     * Called for each bound row. Views are recycled, so every field is written on every call,
     * including an explicit empty date.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {

        // Loads the member avatar URL into the SimpleDraweeView in the row.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getJoinUserHeadUrl());

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvOrderMoney = helper.getView(R.id.tv_order_money);
        TextView tvBusinessName = helper.getView(R.id.tv_business_name);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
        TextView tvDate = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(tvTitle, item.getOrderName());
        CRMUtils.setMoneyText(tvOrderMoney, true, item.getOrderTotalPrice());
        // A missing uncollected amount is shown as a zero money value instead of a blank field.
        if (TextUtils.isEmpty(item.getUncollectedAmount())) {
            CRMUtils.setMoneyText(tvWaitPaymentMoney, true, "0");
        } else {
            CRMUtils.setMoneyText(tvWaitPaymentMoney, true, item.getUncollectedAmount());
        }
        // Only the first 10 characters of the sign time are shown. An empty time clears the date
        // text.
        if (!TextUtils.isEmpty(item.getSignBillTime())) {
            CRMUtils.setText(tvDate, item.getSignBillTime().substring(0, 10));
        } else {
            tvDate.setText("");
        }
        CRMUtils.setText(tvBusinessName, item.getCustomerName());
        CRMUtils.setText(tvName, item.getJoinUserName());

    }
}
