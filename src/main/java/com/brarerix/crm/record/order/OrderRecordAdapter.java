/*
 * Binds one order row per OrderAddRecordVO.ListEntity into the order_item_manage layout for the
 * order record list. convert fills the head image, plan name, plan money, amount awaiting payment,
 * sign date, customer name and owner name through the CRMUtils and FrescoUtil helpers.
 */
package com.brarerix.crm.record.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.OrderAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderAddRecordVO.ListEntity, BaseViewHolder> {

    public OrderRecordAdapter() {
        super(R.layout.order_item_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAddRecordVO.ListEntity item) {
        // The top spacer is gone on the row at adapter position 0 and shown on every later row.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_order_money = helper.getView(R.id.tv_order_money);
        TextView tv_business_name = helper.getView(R.id.tv_business_name);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_wait_payment_money = helper.getView(R.id.tv_wait_payment_money);
        TextView tv_sign_date = helper.getView(R.id.tv_sign_date);

        CRMUtils.setText(tv_title, item.getReturnedPlanName());
        CRMUtils.setMoneyText(tv_order_money, true, item.getReturnedPlanMoney());

        // An empty awaiting-payment amount is shown as a formatted 0 instead of being left blank.
        if (TextUtils.isEmpty(item.getAwaitPayMoney())) {
            CRMUtils.setMoneyText(tv_wait_payment_money, true, "0");
        } else {
            CRMUtils.setMoneyText(tv_wait_payment_money, true, item.getAwaitPayMoney());
        }

        // The sign date is set when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(item.getReturnedPlanTime())) {
            CRMUtils.setText(tv_sign_date, item.getReturnedPlanTime());
        } else {
            tv_sign_date.setText("");
        }

        CRMUtils.setText(tv_business_name, item.getCustomerName());
        CRMUtils.setText(tv_name, item.getUserName());

    }
}
