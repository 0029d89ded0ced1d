/*
 * Binds each project record to a row, showing its name and a checked or unchecked icon chosen from
 * the record's checked flag. The activity toggles that flag and asks for a redraw, so this adapter
 * only reads it.
 */
package com.belmetec.esp.common.select_project;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectProjectAdapter extends BaseQuickAdapter<SelectProjectVO.RecordsBean, BaseViewHolder> {
    public SelectProjectAdapter() {
        super(R.layout.esp_item_select_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectProjectVO.RecordsBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getProjectName());
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
