/*
 * Binds each string item to a pie chart legend row in this package. It sets a fixed type name and
 * count, and the item itself is not read.
 */
package com.belmetec.esp.data_main.data_policy;

import android.view.View;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.LogUtils;

/**
 *  @description： 问题类型图例数据
 */
public class DataPieChartDescAdapter extends BaseQuickAdapter<String , BaseViewHolder> {


    public DataPieChartDescAdapter() {
        super(R.layout.esp_item_data_pie_chart_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View viewType = helper.getView(R.id.view_type);
        // Any exception thrown while the texts are set is caught and only logged at debug level.
        // The row then stays partly filled rather than crashing the list bind.
        try {
            helper.setText(R.id.tv_type_name, "市场监管");
            helper.setText(R.id.tv_type_num, "120");
        }catch (Exception e){
            LogUtils.d("res","服务数据-问题类型图例颜色返回为空");
        }
    }
}
