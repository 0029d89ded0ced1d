/*
 * Binds each government team to a row, showing its team name and a checked or unchecked icon
 * chosen from the item's checked flag. Both branches set the background, so a reused row never
 * keeps the previous item's icon.
 */
package com.belmetec.esp.common.select_single_gov_team;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectSingleGovTeamAdapter extends BaseQuickAdapter<GovTeamListBean, BaseViewHolder> {
    public SelectSingleGovTeamAdapter() {
        super(R.layout.esp_item_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovTeamListBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getTeamName());
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
