/*
 * Binds each selected member to a row with name, department and job line, avatar, and a delete
 * view reported through the activity's item-child listener.
 */
package com.velvalor.single_team.selected_member;

import android.text.TextUtils;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;

import java.util.List;

public class SelectedMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {


    SelectedMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_single_selected_member_userName, item.getUserName())
                .addOnClickListener(R.id.item_single_selected_member_del);
        // TextUtils.isEmpty treats null and empty alike, so a member without a job shows the
        // department name alone. Otherwise dept_and_employee_job is formatted with the department
        // name as first argument and the job as second.
        if (TextUtils.isEmpty(item.getEmployeeJob())) {
            helper.setText(R.id.item_single_selected_member_userDeptAndEmployeeJob, item.getDepartmentMasterName());
        } else {
            helper.setText(R.id.item_single_selected_member_userDeptAndEmployeeJob, mContext.getString(R.string.dept_and_employee_job, item.getDepartmentMasterName(), item.getEmployeeJob()));
        }
        // The avatar image is loaded from getUserHeadUrl through FrescoUtil.
        FrescoUtil.loadImage(helper.getView(R.id.item_single_selected_member_userLogo), item.getUserHeadUrl());
    }
}
