/*
 * Binds each PlanPerformanceTurnover to a plan_performance_target_item row: the head image loads
 * through FrescoUtil, then come the user name and the employee's target in an EditText.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_department;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.facebook.drawee.view.SimpleDraweeView;

public class DepartmentMemberPlanAdapter extends BaseQuickAdapter<PlanPerformanceTurnover, BaseViewHolder> {

    public DepartmentMemberPlanAdapter() {
        super(R.layout.plan_performance_target_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanPerformanceTurnover item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        EditText etTarget = (EditText) helper.getView(R.id.et_target);
        // The EditText is disabled on every bind, so recycled rows also show the target without
        // letting it be edited; CommonUtils.setText then fills it.
        etTarget.setEnabled(false);
        CommonUtils.setText(etTarget, item.getEmployeePerformanceTarget());

    }
}
