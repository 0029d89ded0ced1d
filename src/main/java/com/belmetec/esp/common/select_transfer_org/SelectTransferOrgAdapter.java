/*
 * Binds each MatterTransferOrgBean to an esp_item_select_dept row. The row shows the bean's group
 * name, and the bean's checked flag picks the checked or unchecked blue icon. The activity flips
 * that flag and calls notifyItemChanged, and this method then redraws the row's icon.
 */
package com.belmetec.esp.common.select_transfer_org;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectTransferOrgAdapter extends BaseQuickAdapter<MatterTransferOrgBean, BaseViewHolder> {
    public SelectTransferOrgAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterTransferOrgBean bean) {

        ImageView imgCheck = helper.getView(R.id.img_check);

        helper.setText(R.id.tv_name, bean.getGroupName());

        if (bean.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
