/*
 * Binds each payment plan row to the payment plan item layout. It loads the creator's avatar,
 * fills the title, status, amounts and creator name, then colors the status label.
 * BaseQuickAdapter calls convert once per visible row with that row's ListBean. The list it shows
 * is owned by the fragment in this package.
 */
package com.brarerix.crm.common.mine_payment_plan_fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyPaymentPlanListAdapter extends BaseQuickAdapter<PaymentPlanListVO.ListBean, BaseViewHolder> {

    public MyPaymentPlanListAdapter() {
        // This single row layout is used for every item, and convert looks up its views by id.
        super(R.layout.payment_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentPlanListVO.ListBean item) {
        SimpleDraweeView img_head = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(img_head, item.getCreateUserUrl());

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_plan_payment_money = helper.getView(R.id.tv_plan_payment_money);
        TextView tv_have_payment_money = helper.getView(R.id.tv_have_payment_money);
        TextView tv_name = helper.getView(R.id.tv_name);

        CRMUtils.setText(tv_title, item.getViewBackPayPlanName());
        CRMUtils.setText(tv_status, item.getViewBackPayStatus());
        CRMUtils.setText(tv_have_payment_money, item.getViewBackPayPeriods());
        CRMUtils.setMoneyText(tv_have_payment_money, true, item.getBackPayMoney());
        CRMUtils.setMoneyText(tv_plan_payment_money, true, item.getOrderTotalPrice());
        CRMUtils.setText(tv_name, item.getCreateName());

        // The status is read again for styling. A null or empty value becomes an empty string,
        // because switching on a null String throws NullPointerException.
        String status = item.getViewBackPayStatus();
        if (TextUtils.isEmpty(status)) status = "";
        // Only the three listed status labels change the text color and background. Any other
        // value, including the empty string, leaves both as they were.
        switch (status) {
            case "待回款":
                tv_status.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                tv_status.setBackgroundResource(R.drawable.shape_payment_plan_status_unstart);
                break;
            case "已逾期":
                tv_status.setTextColor(BaseUtils.getColor(mContext, R.color.colorFA6400));
                tv_status.setBackgroundResource(R.drawable.shape_payment_plan_status_delay);
                break;
            case "已完成":
                tv_status.setTextColor(BaseUtils.getColor(mContext, R.color.color01BD8F));
                tv_status.setBackgroundResource(R.drawable.shape_payment_plan_status_complete);
                break;
        }
    }
}
