/*
 * Fills legend rows for a pie chart: each ChartDescVO becomes a colour swatch, a type name and a
 * value, with a fallback colour when the item's colour string cannot be parsed.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.ChartDescVO;

public class DataPieChartMatterDescAdapter extends BaseQuickAdapter<ChartDescVO, BaseViewHolder> {
    public DataPieChartMatterDescAdapter() {
        super(R.layout.esp_home_item_data_pie_chart_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartDescVO item) {
        View viewColor = helper.getView(R.id.view_type);
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; a null, empty or
            // malformed string throws, and the catch paints the accent colour instead.
            viewColor.setBackgroundColor(Color.parseColor(item.getColor()));
        } catch (Exception ignore) {
            viewColor.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorAccent));
        }
        helper.setText(R.id.tv_type_name, item.getText());
        helper.setText(R.id.tv_value, item.getNumber());
    }
}
