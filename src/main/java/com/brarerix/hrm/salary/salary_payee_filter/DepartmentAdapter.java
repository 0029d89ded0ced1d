/*
 * Binds the chosen departments into grid cells for the filter screen, where the last row is an add
 * placeholder rather than a department.
 */
package com.brarerix.hrm.salary.salary_payee_filter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.organization.model.SingleTeamOrganization;

public class DepartmentAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    public DepartmentAdapter() {
        super(R.layout.item_salary_payee_filter_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // The logo text is the name cut to its first two characters. "Finance" shows "Fi", a
        // one-character name shows whole, and a missing name shows nothing.
        if (!TextUtils.isEmpty(item.getOrganizationName())) {
            if (2 > item.getOrganizationName().length()) {
                helper.setText(R.id.tv_logo, item.getOrganizationName());
            } else {
                helper.setText(R.id.tv_logo, item.getOrganizationName().substring(0, 2));
            }
        } else {
            helper.setText(R.id.tv_logo, "");
        }
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getOrganizationName()) ? "" : item.getOrganizationName());

        // The last item is the "add" placeholder
        if (helper.getAdapterPosition() != getData().size() - 1) {
            // Department rows and the placeholder row get opposite visibility for the delete
            // button, logo and add icon. The check relies on the placeholder being the last data
            // item with no header before it.
            helper.setGone(R.id.img_delete, true);
            helper.setGone(R.id.tv_logo, true);
            helper.setGone(R.id.iv_add, false);
        } else {
            helper.setGone(R.id.img_delete, false);
            helper.setGone(R.id.tv_logo, false);
            helper.setGone(R.id.iv_add, true);
        }

        // Both click targets are registered on every row; the filter screen tells them apart by
        // view id.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.iv_add);
    }
}
