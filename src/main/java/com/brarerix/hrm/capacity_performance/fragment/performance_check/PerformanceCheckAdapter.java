/*
 * Binds each PerformanceCheckResult to a row: the assessment name, its cycle value, and a
 * participant count formatted through a string resource.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_check;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;

import java.util.List;

public class PerformanceCheckAdapter extends BaseQuickAdapter<PerformanceCheckResult, BaseViewHolder> {
    public PerformanceCheckAdapter(int layoutResId, List<PerformanceCheckResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceCheckResult item) {
        // The count goes in as the format argument of many_member_join, so the resource text
        // decides how it reads.
        helper.setText(R.id.item_performance_check_name, item.getAssessName())
                .setText(R.id.item_performance_check_time, item.getAssessCycleValue())
                .setText(R.id.item_performance_check_joinNum, mContext.getString(R.string.many_member_join, item.getAssessNum()));
    }
}
