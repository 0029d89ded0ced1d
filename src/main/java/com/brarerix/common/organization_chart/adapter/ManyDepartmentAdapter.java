/*
 * Binds one department row of a multi-select department list. Each row shows the department name
 * and registers its next button as a child click for the host to handle. Its select icon takes the
 * row's select status as the image level. The next layout appears only when the department has
 * child departments, and the next button is enabled only for a selectable row.
 */
package com.brarerix.common.organization_chart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.SelectStatus;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ManyDepartmentAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public ManyDepartmentAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_many_department_name, item.getOrganizationName())
                .addOnClickListener(R.id.item_many_department_next);

        int selectStatus = item.getSelectStatus();
        ImageView imageView = helper.getView(R.id.item_many_department_selectIcon);
        // The status number becomes the drawable level, so 0, 1 and 2 each pick the icon state
        // drawn for that level.
        imageView.setImageLevel(selectStatus);

        // isNotEmpty is false for both a null and an empty child list, so leaf departments hide
        // the next layout; setGone(id, true) shows it and false removes it.
        if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations())) {
            helper.setGone(R.id.item_many_department_nextLayout, true);

            TextView nextView = helper.getView(R.id.item_many_department_next);
            // Only SELECT (0) enables drill-down; UNSELECT (1) and FORBID_OPERATION (2) both
            // disable the button.
            if (selectStatus == SelectStatus.SELECT) { // 可选择
                nextView.setEnabled(true);
            } else { // 不可操作
                nextView.setEnabled(false);
            }
        } else {
            helper.setGone(R.id.item_many_department_nextLayout, false);
        }
    }
}
