/*
 * Renders the bar of departments opened so far. Each entry shows the department name, and only the
 * last entry has its trailing icon hidden and its name view disabled.
 */
package com.brarerix.common.organization_chart.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * 顶部导航条AdapTer
 */
public class SelectedDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public SelectedDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        TextView nameView = helper.getView(R.id.item_selected_dept_bar_name);
        nameView.setText(item.getOrganizationName());

        // With three entries, only position 2 equals getItemCount() - 1 and is drawn as the
        // current level; positions 0 and 1 show the icon and stay enabled.
        if (helper.getAdapterPosition() == getItemCount() - 1) { // 最后一个
            helper.setGone(R.id.item_selected_dept_bar_icon, false);
            nameView.setEnabled(false);
        } else {
            helper.setGone(R.id.item_selected_dept_bar_icon, true);
            nameView.setEnabled(true);
        }
    }
}
