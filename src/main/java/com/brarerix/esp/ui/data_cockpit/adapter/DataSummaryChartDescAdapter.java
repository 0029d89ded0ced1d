/*
 * Binds pie-chart entries into legend rows on the dark layout, with a swatch, a title and the
 * value text taken unchanged from the item. Apart from the layout, its binding matches the city
 * transfer pie legend.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;

public class DataSummaryChartDescAdapter extends BaseQuickAdapter<PieChartListVO.ItemDetailListBean, BaseViewHolder> {
    public DataSummaryChartDescAdapter() {
        super(R.layout.esp_home_item_data_pie_chart_desc_in_dark);
    }

    @Override
    protected void convert(BaseViewHolder helper, PieChartListVO.ItemDetailListBean item) {
        View typeView = helper.getView(R.id.view_type);
        // The accent color stands in whenever the item's color string fails to parse, so a bad
        // color cannot break the row.
        try {
            typeView.setBackgroundColor(Color.parseColor(item.getColor()));
        } catch (Exception e) {
            typeView.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorAccent));
        }
        helper.setText(R.id.tv_type_name, item.getItemTitle());
        helper.setText(R.id.tv_value, item.getItemValue() );
    }
}
