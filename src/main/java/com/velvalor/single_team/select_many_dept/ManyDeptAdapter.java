/*
 * Renders each department row in the multi-select list: its name, a select icon, and a "next" link
 * shown only when the department has child departments. Taps on the link are handed to the host's
 * child-click listener. The link is enabled only while the row's status equals the SELECT code, so
 * a selected or forbidden department cannot be opened from here.
 */
package com.velvalor.single_team.select_many_dept;

import android.widget.ImageView;
import android.widget.TextView;

import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * describe : 多选部门适配器
 */
public class ManyDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        the list of items
     */
    public ManyDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_single_team_many_dept_name, item.getOrganizationName());
        // 如果有下级
        if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations())) {
            // The next layout is shown and its link registered as a child-click target, so
            // onItemChildClick in the host receives the row position.
            helper.setGone(R.id.item_single_team_many_dept_nextLayout,true)
                    .addOnClickListener(R.id.item_single_team_many_dept_next);
            TextView next = (TextView) helper.getView(R.id.item_single_team_many_dept_next);
            // 若为可选状态 则可继续点"下级"
            if (SelectStatus.SELECT.getCode() == item.getSelectStatus()){
                next.setEnabled(true);
            }else {
                next.setEnabled(false);
            }
        }else {
            helper.setGone(R.id.item_single_team_many_dept_nextLayout,false);
        }
        ImageView icon = helper.getView(R.id.item_single_team_many_dept_selectIcon);
        // The raw status code is used as the image level, so the icon's drawable levels must line
        // up with the SelectStatus codes.
        icon.setImageLevel(item.getSelectStatus());
    }
}
