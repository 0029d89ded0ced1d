/*
 * Binds each unit row with its org name and a checked or unchecked icon from the bean's checked
 * flag. It reuses the department picker's item layout, so both pickers share one row design.
 */
package com.belmetec.esp.common.select_dispatch_unit;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectDispatchUnitAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {

    public SelectDispatchUnitAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListBean bean) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, bean.getOrgName());

        // Both branches set the icon because a recycled row keeps the background of the last item
        // it showed.
        if (bean.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }

    }

}
