/*
 * Binds one employee row per SalaryPersonBean: avatar, name, main department, hire date, an
 * employment-status badge and the actual salary. showType decides whether the salary column and
 * arrow appear. It also selects which hire-date accessor fills the date cell. Avatar taps are
 * reported through the item-child click listener.
 */
package com.brarerix.hrm.salary.salary_person;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class SalaryPersonAdapter extends BaseQuickAdapter<SalaryPersonBean, BaseViewHolder> {

    /**
     * The no-argument constructor keeps this at 0, which hides the money title, the money and the
     * arrow.
     */
    private int showType = 0;   // 0-隐藏薪资
    public SalaryPersonAdapter() {
        super(R.layout.item_salary_person);
    }

    public SalaryPersonAdapter(int type) {
        super(R.layout.item_salary_person);
        this.showType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryPersonBean item) {

        // A missing name or department is shown as an empty string instead of raising an error in
        // setText.
        FrescoUtil.loadImage((SimpleDraweeView)helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName())?"":item.getUserName());
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDepartmentNameMaster())?"":item.getDepartmentNameMaster());

        if (TextUtils.isEmpty(item.getEmployeeHireDate())) {
            helper.setText(R.id.tv_date, "");
        } else {
            // Converts "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the time. The showType
            // branches below overwrite this cell.
            helper.setText(R.id.tv_date, DateSelectUtils.format2format(item.getEmployeeHireDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }


        // Each status code gets its own label, background and text color: 1 "正式", 3 "试用", 0 "已离职"
        // and 2 "退出". Codes 0 and 2 share the grey style.
        if (1 == item.getEmployeeStatus()) {
            helper.setText(R.id.tv_type, "正式");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_eaf3ff_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.colorAccent));
        } else if (3 == item.getEmployeeStatus()) {
            helper.setText(R.id.tv_type, "试用");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_ffeee1_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.colorE98E46));
        } else if (item.getEmployeeStatus() == 0) {
            helper.setText(R.id.tv_type, "已离职");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_edeff2_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color909399));
        } else if (2 == item.getEmployeeStatus()) {
            helper.setText(R.id.tv_type, "退出");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_edeff2_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color909399));
        } else {
            // Any other code gives a blank badge on a white background. This matters because
            // holders are reused and would otherwise keep an earlier row's style.
            helper.setText(R.id.tv_type, "");
            helper.setBackgroundColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.white));
        }

        // An empty salary shows as "0元"; otherwise "元" is appended, so "8000" becomes "8000元".
        helper.setText(R.id.tv_money, TextUtils.isEmpty(item.getActualSalary())?"0元":item.getActualSalary() + "元");

        if (0 == showType) {
            // setGone with false sets the view to GONE, so mode 0 hides all three salary-related
            // views.
            helper.setGone(R.id.tv_money_title, false);
            helper.setGone(R.id.tv_money, false);
            helper.setGone(R.id.iv_right, false);

            // In mode 0 the date cell is filled from getEmployeeHiredate; the other mode uses
            // getEmployeeHireDate. Both use the same format conversion.
            if (TextUtils.isEmpty(item.getEmployeeHiredate())) {
                helper.setText(R.id.tv_date, "");
            } else {
                helper.setText(R.id.tv_date, DateSelectUtils.format2format(item.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        } else {
            helper.setGone(R.id.tv_money_title, true);
            helper.setGone(R.id.tv_money, true);
            helper.setGone(R.id.iv_right, true);

            if (TextUtils.isEmpty(item.getEmployeeHireDate())) {
                helper.setText(R.id.tv_date, "");
            } else {
                helper.setText(R.id.tv_date, DateSelectUtils.format2format(item.getEmployeeHireDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        }

        // Lets the activity's item-child listener receive avatar taps.
        helper.addOnClickListener(R.id.iv_user_header);
    }
}
