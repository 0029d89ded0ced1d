/*
 * Binds each child-department row of the member picker. The select-status code drives the tick
 * icon, and the name and member count are shown. The "next" button that drills into the department
 * is enabled only while the department is unticked.
 */
package com.velvalor.single_team.select_many_member;

import android.widget.ImageView;
import android.widget.TextView;

import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * @Describe: 选择人员-多选 团队相关人-部门列表适配器
 */
public class SelectManyMemberToDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public SelectManyMemberToDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_single_select_many_member_to_dept_selectIcon);
        // The image level is the raw select-status code, so the drawable's levels must follow
        // SelectStatus codes.
        selectIcon.setImageLevel(item.getSelectStatus());

        helper.setText(R.id.item_single_select_many_member_to_dept_name, item.getOrganizationName())
                .setText(R.id.item_single_select_many_member_to_dept_memberNUm, mContext.getString(R.string.num, item.getSum()));

        // Keeps the next layout visible and routes taps on "next" to the activity's
        // onItemChildClick.
        helper.setGone(R.id.item_single_select_many_member_to_dept_nextLayout, true)
                .addOnClickListener(R.id.item_single_select_many_member_to_dept_next);

        TextView next = helper.getView(R.id.item_single_select_many_member_to_dept_next);
        // Only SELECT enables drilling in; SELECTED and FORBID rows keep the button disabled.
        if (SelectStatus.SELECT.getCode() == item.getSelectStatus()) {
            next.setEnabled(true);
        } else {
            next.setEnabled(false);
        }

    }
}
