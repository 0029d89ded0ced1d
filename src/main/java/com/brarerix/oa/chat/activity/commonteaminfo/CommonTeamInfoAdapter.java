/*
 * Binds one team per row: its name, master department and employee job, with fallback strings when
 * department or job is empty.
 */
package com.brarerix.oa.chat.activity.commonteaminfo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.user_info_card.UserTeamListBean;
import com.brarerix.oa.R;

public class CommonTeamInfoAdapter extends BaseQuickAdapter<UserTeamListBean, BaseViewHolder> {
    public CommonTeamInfoAdapter() {
        super(R.layout.oa_item_common_team_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTeamListBean item) {
        helper.setText(R.id.oa_item_common_team_info_teamName, item.getTeamName());
        String masterDeptName = item.getMasterDeptName();
        // TextUtils.isEmpty treats null and an empty string alike, so either shows the
        // no-department text.
        if (TextUtils.isEmpty(masterDeptName)) {
            helper.setText(R.id.oa_item_common_team_info_department_name, mContext.getString(R.string.oa_no_department));
        } else {
            helper.setText(R.id.oa_item_common_team_info_department_name, masterDeptName);
        }

        String employeeJob = item.getEmployeeJob();
        // Same fallback rule as the department: null or empty shows the no-post text.
        if (TextUtils.isEmpty(employeeJob)) {
            helper.setText(R.id.oa_item_common_team_info_post_name, mContext.getString(R.string.oa_no_post));
        } else {
            helper.setText(R.id.oa_item_common_team_info_post_name, employeeJob);
        }
    }
}
