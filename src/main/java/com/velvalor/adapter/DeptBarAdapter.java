/*
 * Shows the chosen department path as a bar of names, where the last entry hides its trailing icon
 * and has its label disabled, and every earlier entry shows the icon and stays enabled.
 */
package com.velvalor.adapter;

import android.widget.TextView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * desc   : 已选择的部门路径
 */
public class DeptBarAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    public DeptBarAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        TextView textView = helper.getView(R.id.item_selected_dept_bar_name);
        textView.setText(item.getOrganizationName());
        // With three entries in the path only position 2 equals getItemCount() - 1; both branches
        // set the icon and label state, so a recycled row never keeps an earlier entry's state.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.item_selected_dept_bar_icon, false);
            textView.setEnabled(false);
        } else {
            helper.setGone(R.id.item_selected_dept_bar_icon, true);
            textView.setEnabled(true);
        }
    }
}
