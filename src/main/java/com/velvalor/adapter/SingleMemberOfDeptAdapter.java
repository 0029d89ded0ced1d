/*
 * Binds departments to rows showing the department name and a count, where getSum() is formatted
 * through the num string resource.
 */
package com.velvalor.adapter;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * desc   : 可单选部门内成员的列表适配器
 */
public class SingleMemberOfDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    public SingleMemberOfDeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_single_select_member_dept_name, item.getOrganizationName())
                .setText(R.id.item_single_select_member_dept_num, mContext.getString(R.string.num, item.getSum()));
    }
}
