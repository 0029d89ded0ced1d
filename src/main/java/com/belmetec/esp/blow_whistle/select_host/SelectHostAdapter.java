/*
 * Binds one department row: it sets the org name and chooses the checked or unchecked icon from
 * the item's checked flag.
 */
package com.belmetec.esp.blow_whistle.select_host;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectHostAdapter extends BaseQuickAdapter<AssistingDeptBean, BaseViewHolder> {
    public SelectHostAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistingDeptBean item) {
        ImageView check = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getOrgName());
        // Setting the background in both branches keeps a recycled row from showing the previous
        // item's state.
        if (item.isChecked()){
            check.setBackgroundResource(R.drawable.ic_blue_checked);
        }else {
            check.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }

    }
}
