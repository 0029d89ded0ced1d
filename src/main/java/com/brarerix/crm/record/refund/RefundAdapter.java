/*
 * Binds each refund row to refund_manage_item: a title built from refundName with a fixed suffix,
 * the date part of createTime, and the user name, with the approval status view hidden.
 */
package com.brarerix.crm.record.refund;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.RefundRecordVO;

public class RefundAdapter extends BaseQuickAdapter<RefundRecordVO.ListBean, BaseViewHolder> {

    public RefundAdapter() {
        super(R.layout.refund_manage_item);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefundRecordVO.ListBean bean) {

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvRefundDate = baseViewHolder.getView(R.id.tv_refund_date);
        TextView tvRefundMoney = baseViewHolder.getView(R.id.tv_refund_money);
        TextView tvRefundStyle = baseViewHolder.getView(R.id.tv_refund_style);
        TextView connectCustomer = baseViewHolder.getView(R.id.tv_connect_customer);

        CRMUtils.setText(tvTitle,bean.getRefundName()+"的退款");
        if (!TextUtils.isEmpty(bean.getCreateTime())){
            // Keeps the first ten characters, which is the yyyy-MM-dd part when createTime is a
            // full timestamp; the else branch clears recycled views that still hold an earlier
            // row's date.
            CRMUtils.setText(tvRefundDate,bean.getCreateTime().substring(0,10));
        }else{
            tvRefundDate.setText("");
        }
        CRMUtils.setText(connectCustomer, bean.getUserName());

        // INVISIBLE hides the status view but keeps its space in the row layout.
        baseViewHolder.getView(R.id.tv_approval_status).setVisibility(View.INVISIBLE);
    }
}
