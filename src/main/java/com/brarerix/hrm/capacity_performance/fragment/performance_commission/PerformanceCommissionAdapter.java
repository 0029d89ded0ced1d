/*
 * Binds each pending performance item to one row. The wait title and operation time fill two text
 * views, and the participant's head image URL goes to FrescoUtil for the logo view. The rows are
 * built by the library's quick adapter from the layout id given to the constructor.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_commission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCommission;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Dec 待办绩效流程adapter
 */
public class PerformanceCommissionAdapter extends BaseQuickAdapter<PerformanceCommission, BaseViewHolder> {

    PerformanceCommissionAdapter(int layoutResId, List<PerformanceCommission> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceCommission item) {
        // Called by the base adapter for each row; the setText calls chain because each one
        // returns the same holder.
        helper.setText(R.id.item_performance_commission_content, item.getWaitTitle())
                .setText(R.id.item_performance_commission_time, item.getOperationTime());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_performance_commission_logo),
                item.getJoinUserHeadUrl());
    }
}
