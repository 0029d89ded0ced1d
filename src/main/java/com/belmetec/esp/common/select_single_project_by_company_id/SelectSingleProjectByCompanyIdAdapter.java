/*
 * Binds each ProjectBean to an esp_item_select_project row, showing the project name and a checked
 * or unchecked icon.
 */
package com.belmetec.esp.common.select_single_project_by_company_id;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectSingleProjectByCompanyIdAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    public SelectSingleProjectByCompanyIdAdapter() {
        super(R.layout.esp_item_select_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        final ImageView imgCheck=helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name,item.getProjectName());

        // Both branches set the icon because row views are recycled. A row reused from a checked
        // item would otherwise keep the checked icon.
        if (item.isChecked()){
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        }else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }

    }
}
