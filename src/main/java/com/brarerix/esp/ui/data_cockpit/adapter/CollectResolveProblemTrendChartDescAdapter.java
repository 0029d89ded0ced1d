/*
 * Builds the legend for a line chart: each row pairs a swatch in the line's color with the line's
 * name. No value column is bound here, unlike the pie-chart legend adapters in this package.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.chart.LineChartOrdinateBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

/**
 * 数字数据类型描述
 */
public class CollectResolveProblemTrendChartDescAdapter extends BaseQuickAdapter<LineChartOrdinateBean, BaseViewHolder> {
    public CollectResolveProblemTrendChartDescAdapter() {
        super(R.layout.esp_item_chart_desc_collect_resolve_problem_trend);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineChartOrdinateBean item) {

        View typeView = helper.getView(R.id.view_type);
        // If the line color cannot be parsed, the swatch falls back to the accent color rather
        // than throwing during binding.
        try {
            typeView.setBackgroundColor(Color.parseColor(item.getLineColor()));
        } catch (Exception e) {
            typeView.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorAccent));

        }
        helper.setText(R.id.tv_type_name, item.getLineName());
    }
}
