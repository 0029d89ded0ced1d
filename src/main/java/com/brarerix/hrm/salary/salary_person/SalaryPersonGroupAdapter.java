/*
 * Renders the salary-group rows. A bean with a group name shows the name and a delete icon. A bean
 * with an empty name shows only the add-group button. Both clickable views are reported through
 * item-child clicks for the activity to handle.
 */
package com.brarerix.hrm.salary.salary_person;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryGroupBean;

public class SalaryPersonGroupAdapter extends BaseQuickAdapter<SalaryGroupBean, BaseViewHolder> {

    public SalaryPersonGroupAdapter() {
        super(R.layout.item_salary_person_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryGroupBean item) {
        // The blank bean the activity appends as the last row takes this branch and becomes the
        // add button.
        if (TextUtils.isEmpty(item.getSalaryGroupName())) {
            helper.setGone(R.id.layout_name, false);
            helper.setGone(R.id.iv_del, false);
            helper.setGone(R.id.tv_add_group, true);
        } else {
            helper.setGone(R.id.layout_name, true);
            helper.setGone(R.id.iv_del, true);
            helper.setGone(R.id.tv_add_group, false);
        }

        ((TextView) helper.getView(R.id.tv_name)).setMaxWidth(DensityUtils.dpToPx(mContext, 303));  // 限制最大长度
        // The name view's width is capped at 303dp, converted to pixels, before the text is set.
        // An empty name is set as an empty string.
        helper.setText(R.id.tv_name,  TextUtils.isEmpty(item.getSalaryGroupName())?"":item.getSalaryGroupName());
        // Both clicks reach the same listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_add_group);
    }
}
