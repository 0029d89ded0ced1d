/*
 * Binds one department search row: sets the select icon level from the status, shows the name, and
 * shows the parent department's name or a blank.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @desc 查看更多部门
 */

public class CheckMoreDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public CheckMoreDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon =  (ImageView)helper.getView(R.id.item_organization_search_dept_selectIcon);
        // The status value is used as the drawable level, so 0, 1 and 2 can each show a different
        // icon.
        selectIcon.setImageLevel(item.getSelectStatus());
        helper.setText(R.id.item_organization_search_dept_name, item.getOrganizationName());

        List<String> organizationNameDict = item.getOrganizationNameDict();
        // For example, with a dict of [A, B, C] and an item named C, the index is 2 and B is shown
        // as the parent. indexOf returns the first match, so an ancestor with the same name gives
        // an earlier position.
        int indexOf = organizationNameDict.indexOf(item.getOrganizationName());
        // 名称在首位时没有上级部门
        if (indexOf > 0){
            int upIndex = indexOf - 1;
            String upName = mContext.getString(R.string.common_organization_up_dept, organizationNameDict.get(upIndex));
            helper.setText(R.id.item_organization_search_dept_upDeptName, upName);
        } else {
            // The text is cleared when the name is first or not found (-1), so a recycled row does
            // not keep an old parent name.
            helper.setText(R.id.item_organization_search_dept_upDeptName, "");
        }


        SimpleDraweeView logo = helper.getView(R.id.item_organization_search_dept_logo);
        logo.setImageResource(R.drawable.ic_department_logo);
    }
}
