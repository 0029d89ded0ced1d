/*
 * Fills one legend row per pie-chart entry with a color swatch, the entry title and its value
 * shown as given. BaseQuickAdapter inflates the constructor's layout and calls convert with the
 * item for each row it binds.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;

/**
 * 饼图 描述 Adapter
 */
public class CityTransferStatisticPieChartDescAdapter extends BaseQuickAdapter<PieChartListVO.ItemDetailListBean, BaseViewHolder> {

    public CityTransferStatisticPieChartDescAdapter() {
        super(R.layout.esp_item_pie_chart_desc_company_appeal_statistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PieChartListVO.ItemDetailListBean item) {
        View typeView = helper.getView(R.id.view_type);
        // A color string that Color.parseColor rejects throws, so the catch paints the swatch with
        // the accent color and the row still binds.
        try {
            typeView.setBackgroundColor(Color.parseColor(item.getColor()));
        } catch (Exception e) {
            typeView.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorAccent));
        }
        helper.setText(R.id.tv_type_name, item.getItemTitle());
        helper.setText(R.id.tv_value, item.getItemValue());
    }
}
