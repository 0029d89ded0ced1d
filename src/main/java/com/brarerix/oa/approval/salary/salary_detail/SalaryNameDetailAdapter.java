/*
 * Draws one salary row per bean, with name, cycle, head count and paid total, and a checkbox icon
 * that follows the bean's checked flag, which the activity toggles.
 */
package com.brarerix.oa.approval.salary.salary_detail;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;

public class SalaryNameDetailAdapter extends BaseQuickAdapter<SalaryNameDetailBean, BaseViewHolder> {
    public SalaryNameDetailAdapter() {
        super(R.layout.item_approval_salary_name_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SalaryNameDetailBean item) {
        // Null or empty text fields show as blank.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getSalaryName())?"":item.getSalaryName());
        holder.setText(R.id.tv_date, TextUtils.isEmpty(item.getCalSalaryCycle())?"":item.getCalSalaryCycle());
        holder.setText(R.id.tv_person,item.getCalNum()+"人算薪");
        // A missing total shows as "实发0元"; for example "1200" shows as "实发1200元".
        holder.setText(R.id.tv_money,TextUtils.isEmpty(item.getActualSalaryTotal())?"实发0元":"实发"+item.getActualSalaryTotal()+"元");
        ((TextView)holder.getView(R.id.tv_name)).setMaxWidth(DensityUtils.dpToPx(mContext, 284.0F));
        if(item.isChecked()){
            holder.setImageResource(R.id.iv_check_box,R.drawable.ic_checkbox_check);
        }else{
            holder.setImageResource(R.id.iv_check_box,R.drawable.ic_checkbox_uncheck);
        }
    }
}
