/*
 * Binds one department row: hides the select icon, highlights the current query in the name, and
 * shows a parent-department line and a fixed logo. The parent is found by locating the
 * department's own name in its name list and taking the entry just before it.
 */
package com.velvalor.single_team.single_dept_search;

import android.view.View;
import android.widget.TextView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SingleDeptSearchAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    private SingleDeptSearchActivity activity;

    public SingleDeptSearchAdapter(int layoutResId, List<SingleTeamOrganization> data, SingleDeptSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // The select icon in the row layout is not used in search results.
        helper.getView(R.id.item_single_dept_search_selectIcon).setVisibility(View.GONE);

        String searchContent = activity.getSearchContent();
        String deptName = item.getOrganizationName();
        TextView name = helper.getView(R.id.item_single_dept_search_name);
        BaseUtils.setDifferentTextColor(deptName, searchContent, name);

        List<String> nameCodeList = item.getOrganizationNameDict();
        // A missing name list is treated as empty, so the parent line is left blank.
        if (nameCodeList == null) {
            nameCodeList = new ArrayList<>();
        }
        // indexOf gives the first match or -1; for ["Head office", "Sales"] and the name "Sales",
        // wherePos is 1 and "Head office" is shown as the parent, while index 0 or -1 gives a
        // blank line.
        int wherePos = nameCodeList.indexOf(deptName);
        // the entry before the department's own name is its parent department
        if (wherePos > 0) {
            String title = mContext.getString(R.string.organization_up_dept, nameCodeList.get(wherePos - 1));
            helper.setText(R.id.item_single_dept_search_upDeptName, title);
        } else {
            // Set explicitly because row views are reused and could keep an earlier row's parent
            // text.
            helper.setText(R.id.item_single_dept_search_upDeptName, "");
        }
        SimpleDraweeView logo = helper.getView(R.id.item_single_dept_search_logo);
        logo.setImageResource(R.drawable.ic_department_logo);
    }
}
