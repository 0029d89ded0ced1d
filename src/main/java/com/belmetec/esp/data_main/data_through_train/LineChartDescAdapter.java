/*
 * Binds each legend row under the line chart and gives every row the same fixed type-name text.
 * The view-type id comes from the common library's resources, and the text id comes from the app's
 * own.
 */
package com.belmetec.esp.data_main.data_through_train;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LineChartDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LineChartDescAdapter() {
        super(R.layout.esp_item_data_line_chart_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(com.brarerix.common.R.id.view_type);

        helper.setText(R.id.tv_type_name, "进行中");
    }
}
