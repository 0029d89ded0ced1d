/*
 * Binds each order row for the list screen: owner avatar through Fresco, then name, total, unpaid
 * amount, sign date, customer and owner name. Missing unpaid amounts show as 0, and a missing sign
 * date clears its field.
 */
package com.brarerix.crm.order.order_manage;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 订单管理列表 Adapter
 */

public class OrderManageAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

    public OrderManageAdapter() {
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
        // view_top's visibility depends on whether the row is the first in the list.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getJoinUserHeadUrl());

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvOrderMoney = helper.getView(R.id.tv_order_money);
        TextView tvBusinessName = helper.getView(R.id.tv_business_name);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
        TextView tvSignDate = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(tvTitle, item.getOrderName());
        CRMUtils.setMoneyText(tvOrderMoney, true, item.getOrderTotalPrice());
        // An empty unpaid amount is shown as the money text "0".
        if (TextUtils.isEmpty(item.getUncollectedAmount())) {
            CRMUtils.setMoneyText(tvWaitPaymentMoney, true, "0");
        } else {
            CRMUtils.setMoneyText(tvWaitPaymentMoney, true, item.getUncollectedAmount());
        }
        if (!TextUtils.isEmpty(item.getSignBillTime())) {
            // Keeps only the first ten characters of the sign time, so a non-empty value shorter
            // than that would throw.
            CRMUtils.setText(tvSignDate, item.getSignBillTime().substring(0, 10));
        } else {
            tvSignDate.setText("");
        }
        CRMUtils.setText(tvBusinessName, item.getCustomerName());
        CRMUtils.setText(tvName, item.getJoinUserName());
    }
}
