/*
 * Renders each project row with its name and a check icon. The icon follows the item's checked
 * flag, which the activity sets on the tapped row before calling notifyDataSetChanged.
 */
package com.belmetec.esp.common.project.select_single_project;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectSingleProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    public SelectSingleProjectAdapter() {
        super(R.layout.esp_item_select_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getProjectName());
        // Both branches set the background, so a recycled row never keeps the previous item's
        // check mark.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
