/*
 * Binds each department to the item row, showing its name and a checked or unchecked icon taken
 * from the bean's checked flag.
 */
package com.belmetec.esp.common.select_dept;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectDeptAdapter extends BaseQuickAdapter<SelectDeptVO.DeptBean, BaseViewHolder> {

    public SelectDeptAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDeptVO.DeptBean bean) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, bean.getOrgName());

        // The icon is set in both branches because a recycled row view keeps the background of the
        // item it showed before.
        if (bean.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }

    }

}
