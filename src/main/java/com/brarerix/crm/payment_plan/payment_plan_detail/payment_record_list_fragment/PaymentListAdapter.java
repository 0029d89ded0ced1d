/*
 * Fills one list row per payment record with the record name, the paid amount as money, the time,
 * the payment method, the creator's name and the creator's avatar image.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_record_list_fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PlanRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<PlanRecordVO, BaseViewHolder> {
    public PaymentListAdapter(List<PlanRecordVO> mData) {
        super(R.layout.crm_layout_payment_detail_rv_item, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanRecordVO item) {
        helper.setText(R.id.tv_payment_name, item.getViewBackPayRecordName());
        // The casts assume tv_return_money is a TextView and sv_icon is a SimpleDraweeView in that
        // layout. A different view type there would throw a ClassCastException when the row binds.
        CRMUtils.setMoneyText((TextView) helper.getView(R.id.tv_return_money), true, item.getBackPayMoney());
        helper.setText(R.id.tv_return_date, item.getBackPayTime());
        helper.setText(R.id.tv_return_way, item.getViewPayType());
        helper.setText(R.id.tv_return_belonger, item.getCreateByName());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sv_icon), item.getCreateUserUrl());
    }
}
