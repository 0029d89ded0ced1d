/*
 * Binds each CostListBean to one cost_manager_list_item row: a title from its belong-to
 * description, the customer name, the amount, the cost type, a trimmed date and an approval-status
 * badge. Each field is set on every bind, including blank and hidden states, so text and styling
 * left from a recycled row are overwritten.
 */
package com.brarerix.crm.cost.cost_manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.cost.model.request.CostListBean;

//费用管理
public class CostManagerAdapter extends BaseQuickAdapter<CostListBean, BaseViewHolder> {

    public CostManagerAdapter() {
        super(R.layout.cost_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CostListBean item) {
        TextView mTvCostName = baseViewHolder.getView(R.id.tv_cost_name);
        TextView mTvCustomer = baseViewHolder.getView(R.id.tv_customer);
        TextView mTvCostAmount = baseViewHolder.getView(R.id.tv_cost_amount);
        TextView mTvCostStatus = baseViewHolder.getView(R.id.tv_cost_status);
        TextView mTvCostDate = baseViewHolder.getView(R.id.tv_cost_date);

        //费用名称
        String costBelongToDesc = item.getCostBelongtoDesc() + "的费用";
        CRMUtils.setText(mTvCostName, costBelongToDesc);

        // The customer name shows only when customerStatus is 0; any other value writes an empty
        // string, which clears text from a recycled row.
        if(item.getCustomerStatus()==0){
            //关联客户
            CRMUtils.setText(mTvCustomer, item.getCustomerName());
        } else {
            CRMUtils.setText(mTvCustomer, "");
        }

        //费用总计
        CRMUtils.setMoneyText(mTvCostAmount,true, item.getCostAmount());

        //费用类型
        CRMUtils.setText(mTvCostStatus, item.getCostTypeDesc());

        //费用时间
        String costData = item.getCostDate();
        String costDataNew = "";
        // Keeps the first ten characters, the date part of a longer stamp such as yyyy-MM-dd
        // HH:mm:ss; shorter, empty or null values pass through unchanged.
        if (!TextUtils.isEmpty(costData)&&costData.length()>9){
            costDataNew = costData.substring(0,10);
        } else {
            costDataNew = costData;
        }
        CRMUtils.setText(mTvCostDate,costDataNew);

        TextView mTvApprovalStatus = baseViewHolder.getView(R.id.tv_approval_status);
        mTvApprovalStatus.setText(item.getApproveStatusDesc());

        String approveStatusStr = item.getApproveStatus();
        // An empty status makes the badge INVISIBLE rather than GONE, so the row keeps its layout
        // space.
        if (TextUtils.isEmpty(approveStatusStr)){
            mTvApprovalStatus.setVisibility(View.INVISIBLE);
        } else {
            mTvApprovalStatus.setVisibility(View.VISIBLE);
            // Statuses 3, 4 and 5 each get their own colour and background from the oa module's
            // resources; every other non-empty value, unknown ones included, falls to the accent
            // style.
            if (TextUtils.equals(approveStatusStr, "3")) {
                mTvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color7CC384));
                mTvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_agree);
            } else if (TextUtils.equals(approveStatusStr, "4")) {
                mTvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorE98E46));
                mTvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_reject);
            } else if (TextUtils.equals(approveStatusStr, "5")) {
                mTvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.color606266));
                mTvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_cancel);
            } else {
                mTvApprovalStatus.setTextColor(mContext.getResources().getColor(com.brarerix.oa.R.color.colorAccent));
                mTvApprovalStatus.setBackgroundResource(com.brarerix.oa.R.drawable.shape_approval_wait);
            }
        }
    }
}
