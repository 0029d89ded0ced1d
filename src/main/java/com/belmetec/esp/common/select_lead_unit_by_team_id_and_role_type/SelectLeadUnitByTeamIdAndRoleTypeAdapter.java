/*
 * Draws each unit row with its group name and a checked or unchecked background chosen from
 * isChecked. The activity flips that flag and calls notifyItemChanged, so this bind runs again to
 * redraw the row.
 */
package com.belmetec.esp.common.select_lead_unit_by_team_id_and_role_type;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.LeadUnitByTeamIdAndRoleTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 选择单位（部门）适配器
 */

public class SelectLeadUnitByTeamIdAndRoleTypeAdapter extends BaseQuickAdapter<LeadUnitByTeamIdAndRoleTypeBean, BaseViewHolder> {
    public SelectLeadUnitByTeamIdAndRoleTypeAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeadUnitByTeamIdAndRoleTypeBean item) {
        // No child views are registered here; taps on a row reach the activity through its item
        // click listener.
        ImageView img_check = helper.getView(R.id.img_check);

        helper.setText(R.id.tv_name,item.getGroupName());
        if (item.isChecked()) {
            img_check.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            img_check.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }

    }
}
