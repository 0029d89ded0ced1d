/*
 * Renders one searched department per row: a select icon whose image level is the department's
 * select status, the name with the typed text highlighted, a line naming its parent department,
 * and a fixed department logo. The search text is read from the owning activity each time a row is
 * bound, so redrawn rows follow the current text.
 */
package com.velvalor.single_team.many_dept_search;

import android.widget.ImageView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ManyDeptSearchAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    private ManyDeptSearchActivity activity;

    public ManyDeptSearchAdapter(int layoutResId, List<SingleTeamOrganization> data, ManyDeptSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_single_dept_search_selectIcon);
        selectIcon.setImageLevel(item.getSelectStatus());

        String searchContent = activity.getSearchContent();
        String organizationName = item.getOrganizationName();
        BaseUtils.setDifferentTextColor(organizationName, searchContent, helper.getView(R.id.item_single_dept_search_name));
        List<String> organizationNameDict = item.getOrganizationNameDict();
        // A missing name path is treated as empty so the checks below need no null test.
        if (organizationNameDict == null) {
            organizationNameDict = new ArrayList<>();
        }
        // Taken when the name path is empty or has more than one entry; a path of exactly one
        // entry goes to the else branch and shows the department's own name.
        if (!CollectionUtils.isNotEmpty(organizationNameDict) || organizationNameDict.size() != 1) {
            // The parent is the entry just before this name: with path ["HQ", "Sales", "East"] and
            // name "East" the index is 2, so the line shows "Sales"; a name at index 0 or absent
            // (-1) gets a blank line, which also clears text left on a recycled row.
            int upDeptIndex = organizationNameDict.indexOf(organizationName);
            if (upDeptIndex > 0) {
                //显示上级部门
                String upDeptText = mContext.getString(R.string.organization_up_dept, organizationNameDict.get(upDeptIndex - 1));
                helper.setText(R.id.item_single_dept_search_upDeptName, upDeptText);
            } else {
                helper.setText(R.id.item_single_dept_search_upDeptName, "");
            }
        } else {
            //一级部门显示自身名称
            helper.setText(R.id.item_single_dept_search_upDeptName, organizationName);
        }
        SimpleDraweeView deptLogoView = helper.getView(R.id.item_single_dept_search_logo);
        // Every row shows the same built-in department logo.
        deptLogoView.setImageResource(R.drawable.ic_department_logo);
    }
}
