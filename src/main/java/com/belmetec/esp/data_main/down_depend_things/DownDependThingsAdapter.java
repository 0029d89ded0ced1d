/*
 * Binds each row of the list to the esp_item_down_depend_things layout. convert ignores the row's
 * string and writes the same fixed text into the time, state, title, company, person and period
 * views. As a result, every row looks alike, and the data decides only how many rows appear.
 */
package com.belmetec.esp.data_main.down_depend_things;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DownDependThingsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DownDependThingsAdapter() {
        super(R.layout.esp_item_down_depend_things);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        helper.setText(R.id.tv_time, "2021/1/9 18:06");
        helper.setText(R.id.tv_state, "进行中");
        helper.setText(R.id.tv_title, "协助银行贷款");
        helper.setText(R.id.tv_connect_company, "某某..公司");
        helper.setText(R.id.tv_depend_person_name, "王小明");
        helper.setText(R.id.tv_depend_time, "2021/01/30-2021/03/23");
    }
}
