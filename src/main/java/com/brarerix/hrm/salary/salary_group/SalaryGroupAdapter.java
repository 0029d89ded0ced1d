/*
 * Binds each salary group row: its name, or an empty string when it is missing, and its calculated
 * headcount followed by the person unit.
 */
package com.brarerix.hrm.salary.salary_group;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryGroupBean;

public class SalaryGroupAdapter extends BaseQuickAdapter<SalaryGroupBean, BaseViewHolder> {
    public SalaryGroupAdapter() {
        super(R.layout.item_salary_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryGroupBean item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getSalaryGroupName()) ? "" : item.getSalaryGroupName());
        // A missing or empty count shows as zero people rather than as the unit alone.
        helper.setText(R.id.tv_number, TextUtils.isEmpty(item.getCalSalaryNum()) ? "0人" : item.getCalSalaryNum() + "人");
    }
}
