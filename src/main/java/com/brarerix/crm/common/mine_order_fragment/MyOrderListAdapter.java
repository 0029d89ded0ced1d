/*
 * Renders one order row for a quick adapter over OrderManageListVO.ListBean items. It loads the
 * joined user's avatar, then fills the title, order total, outstanding amount, sign date, customer
 * name and joined user name from the item, with the two money fields formatted through
 * CRMUtils.setMoneyText.
 */
package com.brarerix.crm.common.mine_order_fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

    /**
     * Every row is inflated from order_item_manage, and convert looks up its view ids.
     */
    public MyOrderListAdapter() {
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
        // The avatar view is cast to SimpleDraweeView because FrescoUtil loads the head URL into
        // that view type.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getJoinUserHeadUrl());
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_order_money = helper.getView(R.id.tv_order_money);
        TextView tv_business_name = helper.getView(R.id.tv_business_name);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_wait_payment_money = helper.getView(R.id.tv_wait_payment_money);
        TextView tv_sign_date = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(tv_title, item.getOrderName());
        CRMUtils.setMoneyText(tv_order_money, true, item.getOrderTotalPrice());
        // An empty outstanding amount is sent to the money formatter as "0", so both null and ""
        // become a zero amount.
        if (TextUtils.isEmpty(item.getUncollectedAmount())) {
            CRMUtils.setMoneyText(tv_wait_payment_money, true, "0");
        } else {
            CRMUtils.setMoneyText(tv_wait_payment_money, true, item.getUncollectedAmount());
        }
        // Only the first 10 characters of the sign time are shown; when the time is empty the date
        // view is cleared.
        if (!TextUtils.isEmpty(item.getSignBillTime())) {
            CRMUtils.setText(tv_sign_date, item.getSignBillTime().substring(0, 10));
        } else {
            tv_sign_date.setText("");
        }
        CRMUtils.setText(tv_business_name, item.getCustomerName());
        CRMUtils.setText(tv_name, item.getJoinUserName());
    }
}
