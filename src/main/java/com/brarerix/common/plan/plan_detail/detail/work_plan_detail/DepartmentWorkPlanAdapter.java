package com.brarerix.common.plan.plan_detail.detail.work_plan_detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanWorkDTO;

/**
 * 各部门工作计划列表
 */
public class DepartmentWorkPlanAdapter extends BaseQuickAdapter<PlanWorkDTO, BaseViewHolder> {

    public DepartmentWorkPlanAdapter() {
        super(R.layout.plan_department_work_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanWorkDTO item) {
        TextView tvDepartmentName = baseViewHolder.getView(R.id.tv_department_name);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);

        CommonUtils.setText(tvDepartmentName, item.getOrganizationIdsStrName());

        // The label is prefixed here, so setText always receives a non-null string. A null work
        // content is shown as an empty value after the label.
        String content = "工作内容：" + (item.getWorkContent() == null ? "" : item.getWorkContent());
        CommonUtils.setText(tvContent, content);
    }
}
