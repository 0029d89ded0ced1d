/*
 * Renders each chosen salary name as a numbered detail card with its name, amount in 元 and
 * headcount, showing an empty name as blank and an empty amount as 0元.
 */
package com.brarerix.oa.approval.salary;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.salary.salary_detail.SalaryNameDetailBean;

public class SalaryDetailAdapter extends BaseQuickAdapter<SalaryNameDetailBean, BaseViewHolder> {
    private boolean isShowDel;

    public SalaryDetailAdapter(boolean isShowDel) {
        super(R.layout.oa_item_salary_detail);
        this.isShowDel = isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryNameDetailBean item) {

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getSalaryName()) ? "" : item.getSalaryName());
        helper.setText(R.id.tv_money, TextUtils.isEmpty(item.getActualSalaryTotal()) ? "0元" : item.getActualSalaryTotal() + "元");
        helper.setText(R.id.tv_number, item.getCalNum() + "");
        // Titles count from 1 by adapter position, so after a deletion and refresh the cards are
        // renumbered.
        helper.setText(R.id.tv_title, "明细" + (helper.getAdapterPosition() + 1));
        //删除
        helper.addOnClickListener(R.id.layout_del);
        // Both the delete area and the detail link report to the activity's child-click listener;
        // isShowDel sets whether the delete area is visible or gone.
        helper.setGone(R.id.layout_del, isShowDel);
        //查看明细
        helper.addOnClickListener(R.id.tv_detail);
    }
}
