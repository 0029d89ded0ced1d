/*
 * Binds one department's PlanPerformanceDTO to a plan_department_sell_plan_item row, showing its
 * performance target after a fixed label, together with the department name.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;

public class DepartmentSellPlanAdapter extends BaseQuickAdapter<PlanPerformanceDTO, BaseViewHolder> {
    public DepartmentSellPlanAdapter() {
        super(R.layout.plan_department_sell_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanPerformanceDTO item) {

        // A null turnover is shown as an empty value after the label.
        helper.setText(R.id.tv_target, "业绩目标：" + (item.getPerformanceTurnover() == null ? "" : item.getPerformanceTurnover()));
        // The name comes from getOrganizationIdsStrName; the functionary name is used only when
        // the fragment opens the member screen.
        helper.setText(R.id.tv_department_name, item.getOrganizationIdsStrName());

    }
}
