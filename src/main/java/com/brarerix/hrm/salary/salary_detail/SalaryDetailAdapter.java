/*
 * Binds each salary field as a row of name and value for the read-only list. A missing name shows
 * as empty text, and a null or empty value shows as "0".
 */
package com.brarerix.hrm.salary.salary_detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryDetailBean;

public class SalaryDetailAdapter extends BaseQuickAdapter<SalaryDetailBean, BaseViewHolder> {
    public SalaryDetailAdapter() {
        super(R.layout.item_salary_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryDetailBean item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getFieldName()) ? "" : item.getFieldName());
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getFieldValue()) ? "0" : item.getFieldValue());
    }
}
