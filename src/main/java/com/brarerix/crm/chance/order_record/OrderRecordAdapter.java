/*
 * Binds one order record to each row: the joined user's head image, the order name, the total and
 * uncollected amounts, the customer and joined user names, and the sign date. The activity
 * supplies the data list, and this adapter only maps fields to views.
 */
package com.brarerix.crm.chance.order_record;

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
 * 订单记录适配器
 */
public class OrderRecordAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

    public OrderRecordAdapter() {
        // Row layout passed to the base adapter, which inflates it for every item.
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head) ,item.getJoinUserHeadUrl());
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvOrderMoney = helper.getView(R.id.tv_order_money);
        TextView tvBusinessName = helper.getView(R.id.tv_business_name);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
        TextView tvSignDate = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(tvTitle,item.getOrderName());
        // Both amounts go through CRMUtils.setMoneyText with the same true flag, so the total and
        // the uncollected value are formatted the same way.
        CRMUtils.setMoneyText(tvOrderMoney,true,item.getOrderTotalPrice());
        CRMUtils.setMoneyText(tvWaitPaymentMoney,true,item.getUncollectedAmount());
        // Only the first 10 characters are shown, so a non-empty value needs at least 10. When it
        // is empty, the date view is cleared.
        if(!TextUtils.isEmpty(item.getSignBillTime())){
            CRMUtils.setText(tvSignDate,item.getSignBillTime().substring(0,10));
        } else {
            tvSignDate.setText("");
        }
        CRMUtils.setText(tvBusinessName,item.getCustomerName());
        CRMUtils.setText(tvName,item.getJoinUserName());
    }
}
