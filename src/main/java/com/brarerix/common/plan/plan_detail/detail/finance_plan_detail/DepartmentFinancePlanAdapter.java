/*
 * Binds each PlanFinanceDTO in the plan detail fragment's department list to a row with the
 * department name and predicted income. convert runs for each bound row and appends the 元 currency
 * suffix to the income, so 5000 shows as 5000元.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;

public class DepartmentFinancePlanAdapter extends BaseQuickAdapter<PlanFinanceDTO,BaseViewHolder> {
    public DepartmentFinancePlanAdapter() {
        super(R.layout.plan_department_finance_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanFinanceDTO item) {
        TextView mTvDepartment=helper.getView(R.id.tv_department);
        TextView mEtExpectedEarnings=helper.getView(R.id.tv_expected_earnings);

        CommonUtils.setText(mTvDepartment,item.getOrganizationIdsStrName());
        CommonUtils.setText(mEtExpectedEarnings,item.getPredictIncome()+"元");

    }
}
