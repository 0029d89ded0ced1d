/*
 * Binds departments to rows that show the name and a "next" area, registered as a child click so
 * the adapter's item-child click listener receives taps. The area is shown only when the
 * department has child organizations.
 */
package com.velvalor.adapter;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * desc   : 单部门列表适配器
 */
public class SingleDeptListAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    public SingleDeptListAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_single_dept_name, item.getOrganizationName())
                .addOnClickListener(R.id.item_single_dept_nextLayout);
        List<SingleTeamOrganization> childrenOrganizations = item.getChildrenOrganizations();
        // CollectionUtils.isNotEmpty is false for null as well as an empty list, so a leaf
        // department hides its next-level entry.
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            helper.setGone(R.id.item_single_dept_nextLayout, true);
        } else {
            helper.setGone(R.id.item_single_dept_nextLayout, false);
        }
    }
}
