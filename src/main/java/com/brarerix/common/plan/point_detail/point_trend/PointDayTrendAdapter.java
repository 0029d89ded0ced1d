/*
 * Row adapter for PointTrendDayListBean items using the plan_point_trend_list_item layout.
 * PointTrendAdapter creates a fresh one for each row it binds, to show that row's nested list.
 */
package com.brarerix.common.plan.point_detail.point_trend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PointTrendDayListBean;

public class PointDayTrendAdapter extends BaseQuickAdapter<PointTrendDayListBean, BaseViewHolder> {
    public PointDayTrendAdapter() {
        super(R.layout.plan_point_trend_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointTrendDayListBean item) {
    }
}
