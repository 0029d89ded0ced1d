/*
 * Binds each unit row for both selection screens, showing the name and a checked or unchecked icon
 * picked from the bean's flag; callers change the flag and notify the row to redraw it.
 */
package com.belmetec.esp.common.select_gov_team;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectGovTeamAdapter extends BaseQuickAdapter<GovTeamListBean, BaseViewHolder> {
    public SelectGovTeamAdapter() {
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
        // Registering the icon as a child click lets both activities handle icon taps.
        helper.addOnClickListener(R.id.img_check);
    }
}
