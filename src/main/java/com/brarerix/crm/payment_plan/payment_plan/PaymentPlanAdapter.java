/*
 * Binds one payment plan row: the creator's avatar, plan name, status, paid and planned amounts
 * and creator name, with a status badge styled by the status text.
 */
package com.brarerix.crm.payment_plan.payment_plan;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

/**
 * 回款计划 adapter
 */
public class PaymentPlanAdapter extends BaseQuickAdapter<PaymentPlanListVO.ListBean, BaseViewHolder> {

    public PaymentPlanAdapter() {
        super(R.layout.payment_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentPlanListVO.ListBean item) {
        // setGone shows view_top only when its flag is true, so every row except the first gets
        // it.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(imgHead, item.getCreateUserUrl());
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvPlanMoney = helper.getView(R.id.tv_plan_payment_money);
        TextView tvHaveMoney = helper.getView(R.id.tv_have_payment_money);
        TextView tvName = helper.getView(R.id.tv_name);

        CRMUtils.setText(tvTitle, item.getViewBackPayPlanName());
        CRMUtils.setText(tvStatus, item.getViewBackPayStatus());
        // The paid amount comes from getBackPayMoney and the planned amount from
        // getOrderTotalPrice, both formatted by setMoneyText with the same flag.
        CRMUtils.setMoneyText(tvHaveMoney, true, item.getBackPayMoney());
        CRMUtils.setMoneyText(tvPlanMoney, true, item.getOrderTotalPrice());
        CRMUtils.setText(tvName, item.getCreateName());

        // The layout's own status styling is kept on first bind so unknown statuses can restore it.
        Object[] statusDefaults = (Object[]) tvStatus.getTag(R.id.tv_status);
        // Rows are recycled, so the defaults must be captured on a holder's first bind, before any
        // case below changes them; the tag then stays with the view.
        if (statusDefaults == null) {
            statusDefaults = new Object[]{tvStatus.getTextColors(), tvStatus.getBackground()};
            tvStatus.setTag(R.id.tv_status, statusDefaults);
        }

        // A null or empty status maps to the empty string and falls to default. Only the three
        // exact status texts get a fixed colour and badge. Any other status restores the captured
        // layout styling, so a recycled row does not keep a previous row's look.
        switch (TextUtils.isEmpty(item.getViewBackPayStatus()) ? "" : item.getViewBackPayStatus()) {
            case "待回款":
                tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                tvStatus.setBackgroundResource(R.drawable.shape_payment_plan_status_unstart);
                break;
            case "已完成":
                tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.color01BD8F));
                tvStatus.setBackgroundResource(R.drawable.shape_payment_plan_status_complete);
                break;
            case "已逾期":
                tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.colorFA6400));
                tvStatus.setBackgroundResource(R.drawable.shape_payment_plan_status_delay);
                break;
            default:
                tvStatus.setTextColor((ColorStateList) statusDefaults[0]);
                tvStatus.setBackground((Drawable) statusDefaults[1]);
                break;
        }
    }
}
