/*
 * Binds each OrgListBean row: its content goes into tv_name, and its checked flag picks the blue
 * checked or unchecked background of img_check.
 */
package com.brarerix.common.create_team.selectCompanyDispatch;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class SelectDispatchUnitAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {

    public SelectDispatchUnitAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);

        helper.setText(R.id.tv_name, item.getContent());

        // Both branches set the background, so a recycled row never keeps the previous item's
        // icon.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
