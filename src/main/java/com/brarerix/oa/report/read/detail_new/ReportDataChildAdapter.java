package com.brarerix.oa.report.read.detail_new;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ReportData;

/**
 * @Desc: 获取统计数据的第二级列表
 */

public class ReportDataChildAdapter extends BaseQuickAdapter<ReportData.ReportDataChild, BaseViewHolder> {
    public ReportDataChildAdapter() {
        super(R.layout.oa_item_report_data_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData.ReportDataChild item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getValue());
        helper.setText(R.id.tv_unit, item.getUnit());
    }
}
