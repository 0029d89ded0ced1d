/*
 * Binds each salary run row: its name, its calculation cycle, its headcount labelled as people
 * paid, and its actual paid total in currency units.
 */
package com.brarerix.hrm.salary.salary_list;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.result.SalaryListVO;

public class SalaryListAdapter  extends BaseQuickAdapter<SalaryListVO.ListBean, BaseViewHolder> {

    public SalaryListAdapter() {
        super(R.layout.item_salary_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryListVO.ListBean item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getSalaryName()) ? "" : item.getSalaryName());
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getCalSalaryCycle()) ? "" : item.getCalSalaryCycle());
        helper.setText(R.id.tv_person, item.getCalNum() + "人算薪");
        // An empty total shows as zero rather than leaving the amount blank; the tv_person line
        // joins getCalNum directly, with no empty check.
        helper.setText(R.id.tv_money, TextUtils.isEmpty(item.getActualSalaryTotal()) ? "实发0元": "实发"+item.getActualSalaryTotal()+ "元");
    }
}
