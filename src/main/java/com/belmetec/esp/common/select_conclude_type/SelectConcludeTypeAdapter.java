/*
 * Binds each completion-type entry to a row of the department-selection layout, showing its
 * content text and a ticked or unticked icon.
 */
package com.belmetec.esp.common.select_conclude_type;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectConcludeTypeAdapter extends BaseQuickAdapter<ConcludeTypeListBean, BaseViewHolder> {

    public SelectConcludeTypeAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcludeTypeListBean item) {
        ImageView imgCheck = (ImageView) helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getContent());
        // Both icons are set explicitly so a reused row view never keeps the previous entry's
        // tick.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }

}
