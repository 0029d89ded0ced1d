/*
 * Binds one department row in a multi-select person picker. The row shows the name, the member
 * count formatted with the num string, a click listener on the next button, and a select icon
 * whose level is the select status. The next button is enabled unless the department is
 * unselectable or forbidden.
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

public class ManyPersonDepartmentAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public ManyPersonDepartmentAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // The num format string receives getSum() as its argument, so a department of 12 members
        // shows that count in the num pattern.
        helper.setText(R.id.item_many_person_department_name, item.getOrganizationName())
                .setText(R.id.item_many_person_department_memberNum, mContext.getString(R.string.num, item.getSum()))
                .addOnClickListener(R.id.item_many_person_department_next);

        TextView nextView = helper.getView(R.id.item_many_person_department_next);
        ImageView selectIcon = helper.getView(R.id.item_many_person_department_selectIcon);

        int selectStatus = item.getSelectStatus();
        // This excludes statuses rather than matching SELECT, so 0 and any value other than 1 and
        // 2 enable the button, while 2 disables it.
        if (SelectStatus.UNSELECT != selectStatus && SelectStatus.FORBID_OPERATION != selectStatus) { // 可选择
            nextView.setEnabled(true);
        } else {
            nextView.setEnabled(false);
        }

        selectIcon.setImageLevel(item.getSelectStatus());
    }
}
