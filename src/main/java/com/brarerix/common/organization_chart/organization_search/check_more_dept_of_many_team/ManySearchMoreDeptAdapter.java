/*
 * Binds one row of the cross-team department search. It shows the select icon by status, the
 * department name with the search text highlighted by BaseUtils.setDifferentTextColor, and the
 * team name on the second line instead of a parent department.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept_of_many_team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @desc 查看更多部门
 */

public class ManySearchMoreDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * The search text from the activity, fixed for the adapter's lifetime and used to pick the
     * highlighted part of each name.
     */
    private String transmitSearchContent;

    public ManySearchMoreDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, String transmitSearchContent) {
        super(layoutResId, data);
        this.transmitSearchContent = transmitSearchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_organization_search_dept_selectIcon);
        // The select icon is made visible on every bind, and its drawable level follows the status
        // (0, 1 or 2).
        selectIcon.setVisibility(View.VISIBLE);
        selectIcon.setImageLevel(item.getSelectStatus());
        String content = item.getOrganizationName();
        TextView nameText = helper.getView(R.id.item_organization_search_dept_name);
        BaseUtils.setDifferentTextColor(content, transmitSearchContent, nameText);
        // The second line shows the team the department belongs to, which tells apart same-named
        // departments from different teams.
        helper.setText(R.id.item_organization_search_dept_upDeptName, item.getTeamName());

        SimpleDraweeView logo = helper.getView(R.id.item_organization_search_dept_logo);
        logo.setImageResource(R.drawable.ic_department_logo);
    }
}
