/*
 * Binds each string item to a line chart legend row, and every row shows the same fixed status
 * text.
 */
package com.belmetec.esp.data_main.data_depend;

import android.view.View;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *  @description： 折线图类型注例数据
 */
public class DataLineChartDescAdapter extends BaseQuickAdapter<String , BaseViewHolder> {


    public DataLineChartDescAdapter() {
        // Each row is inflated from the legend item layout, and the base adapter supplies the
        // list.
        super(R.layout.esp_item_data_line_chart_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View viewType = helper.getView(com.brarerix.common.R.id.view_type);
        // The item is not read, so rows differ only by their position in the list.
        helper.setText(R.id.tv_type_name, "进行中");
    }
}
