/*
 * Binds one member's sales row: the actual order total and the performance target as numbers, the
 * member's name, and a sector progress view filled from those two values.
 */
package com.brarerix.common.plan.plan_detail.progress.sale_progress;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanSellTurnBean;
import com.brarerix.common.widget.SectorProgressView;

public class SaleProgressAdapter extends BaseQuickAdapter<PlanSellTurnBean, BaseViewHolder> {

    public SaleProgressAdapter() {
        super(R.layout.plan_item_member_sale_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanSellTurnBean item) {
        TextView mActualPerformanceTv = helper.getView(R.id.tv_actual_performance);
        TextView mTargetPerformanceTv = helper.getView(R.id.tv_target_performance);
        TextView mNameTv = helper.getView(R.id.tv_name);
        SectorProgressView sectorView = helper.getView(R.id.sector_porgress);

        CommonUtils.setNumberText(mActualPerformanceTv, item.getOrderTotalPrice());
        CommonUtils.setNumberText(mTargetPerformanceTv, item.getEmployeePerformanceTarget());
        CommonUtils.setText(mNameTv, item.getUserName());

        // The progress is computed again on every bind by BaseUtils.calculateProgress, from the
        // order total set against the target.
        sectorView.setProgress(BaseUtils.calculateProgress(true, item.getOrderTotalPrice(), item.getEmployeePerformanceTarget()), 1000);

    }
}
