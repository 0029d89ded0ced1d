/*
 * Binds one business item per row, showing its name and a checkbox icon that follows the item's
 * select flag.
 */
package com.brarerix.pes.real_time_monitor.business_select;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.MonitorVO;
import com.brarerix.pes.R;

public class BusinessSelectAdapter extends BaseQuickAdapter<MonitorVO.BusinessVOListBeanX, BaseViewHolder> {

    public BusinessSelectAdapter() {
        super(R.layout.pes_item_real_time_monitor_business_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorVO.BusinessVOListBeanX item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView img_check = helper.getView(R.id.img_check);
        // Both branches set the icon, so a recycled row never keeps the previous item's checkbox
        // state.
        if (item.isSelect()) {
            img_check.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            img_check.setImageResource(R.drawable.ic_checkbox_uncheck);
        }
    }
}
