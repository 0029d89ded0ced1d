/*
 * Binds each refund row: a title built from the belonging description, the refund date, a
 * formatted amount, the refund method and the customer name. It also sets an approval badge whose
 * visibility, text colour and background depend on the status code.
 */
package com.brarerix.crm.refund.refund_manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.refund.RefundManageListVO;

public class RefundManageAdapter extends BaseQuickAdapter<RefundManageListVO.ListBean, BaseViewHolder> {

    public RefundManageAdapter() {
        super(R.layout.refund_manage_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundManageListVO.ListBean item) {


        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tvRefundDate = helper.getView(R.id.tv_refund_date);
        TextView tvDMoney = helper.getView(R.id.tv_refund_money);
        TextView tvDStyle = helper.getView(R.id.tv_refund_style);
        TextView tvConnectCustomer = helper.getView(R.id.tv_connect_customer);

        //设置标题
        CRMUtils.setText(tv_title, item.getRefundBelongtoDesc() + "的退款");

        //退款日期
        if (!TextUtils.isEmpty(item.getRefundDate())) {
            // Keeps the first 10 characters of the date. A non-empty value shorter than 10
            // characters makes substring throw StringIndexOutOfBoundsException.
            CRMUtils.setText(tvRefundDate, item.getRefundDate().substring(0, 10));
        }

        //退款金额
        CRMUtils.setMoneyText(tvDMoney, true, item.getRefundAmount());

        //退款方式
        CRMUtils.setText(tvDStyle, item.getRefundTypeDesc());

        //关联客户
        CRMUtils.setText(tvConnectCustomer, item.getCustomerName());


        TextView status = helper.getView(R.id.tv_approval_status);
        // The description text is set before visibility is decided, so a hidden badge still
        // carries it.
        status.setText(item.getApproveStatusDesc());

        String tag = item.getApproveStatus();
        if (TextUtils.isEmpty(tag)) {
            // INVISIBLE rather than GONE keeps the badge's space, so rows without a status keep
            // the same layout.
            status.setVisibility(View.INVISIBLE);
        } else {
            // Code 3 gets the agree colours, 4 the reject colours and 5 the cancel colours. Any
            // other non-empty code gets the waiting style.
            status.setVisibility(View.VISIBLE);
            /**
             * 已通过 3
             * 已驳回 4
             * 已撤销 5
             * 其他 审批中
             */
            if (TextUtils.equals(tag, "3")) {
                status.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color7CC384));
                status.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_agree);
            } else if (TextUtils.equals(tag, "4")) {
                status.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorE98E46));
                status.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_reject);
            } else if (TextUtils.equals(tag, "5")) {
                status.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color606266));
                status.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_cancel);
            } else {
                status.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
                status.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
            }
        }

    }

}
