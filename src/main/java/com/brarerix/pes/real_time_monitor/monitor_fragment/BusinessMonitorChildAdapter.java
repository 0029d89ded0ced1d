/*
 * Binds one row per time interval of a business. Each row shows the interval name and, when a
 * value is present, the value's number and unit.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.MonitorVO;
import com.brarerix.pes.R;

public class BusinessMonitorChildAdapter extends BaseQuickAdapter<MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean, BaseViewHolder> {

    public BusinessMonitorChildAdapter() {
        super(R.layout.pes_item_real_time_monitor_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean item) {
        helper.setText(R.id.tv_title, item.getTimeIntervalName());
        // A null value clears the number and unit fields.
        if (item.getValue() != null) {
            helper.setText(R.id.tv_data_no, item.getValue().getVal());
            helper.setText(R.id.tv_data_unit, item.getValue().getUnit());
        } else {
            // Both fields are cleared here rather than skipped, so a recycled row does not keep
            // the previous item's number and unit.
            helper.setText(R.id.tv_data_no, "");
            helper.setText(R.id.tv_data_unit, "");
        }
    }
}
