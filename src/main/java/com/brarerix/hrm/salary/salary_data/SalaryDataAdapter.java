/*
 * Binds each SalaryPersonBean to one row: avatar, name, department and basic salary, an
 * employee-status badge, and either the salary line or a fix-salary button chosen by salary
 * status. The avatar and button are registered as child-click targets, so SalaryDataActivity's
 * item-child listener receives their taps.
 */
package com.brarerix.hrm.salary.salary_data;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class SalaryDataAdapter extends BaseQuickAdapter<SalaryPersonBean, BaseViewHolder> {


    public SalaryDataAdapter() {
        super(R.layout.item_salary_data_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryPersonBean item) {
        SimpleDraweeView headSimpleDraweeView = helper.getView(R.id.iv_user_header);
        FrescoUtil.loadImage(headSimpleDraweeView, item.getUserHeadUrl());
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDepartmentNameMaster()) ? "" : item.getDepartmentNameMaster());
        // An empty basic salary is shown as 0 instead of leaving the value blank.
        helper.setText(R.id.tv_money, TextUtils.isEmpty(item.getBasicSalary()) ? "基本工资:0" : "基本工资:" + item.getBasicSalary());
        // Badge by employee status: 1, 3, 0 and 2 each get their own text, background and colour,
        // with 0 and 2 sharing the grey style. Any other value clears the text and sets a white
        // background.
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
            helper.setText(R.id.tv_type, "");
            helper.setBackgroundColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.white));
        }
        // The second argument of setGone means visible here. With salary status null or 1, the fix
        // button shows and the salary line is hidden; any other status reverses this. This matches
        // the activity, which opens details only for non-null statuses other than 1.
        if (item.getSalaryStatus() == null || 1 == item.getSalaryStatus()) {
            helper.setGone(R.id.tv_fixed, true);
            helper.setGone(R.id.tv_money, false);
        } else {
            helper.setGone(R.id.tv_fixed, false);
            helper.setGone(R.id.tv_money, true);
        }
        // Without these registrations the activity's child-click listener would never fire for the
        // avatar or the fix button.
        helper.addOnClickListener(R.id.iv_user_header);
        helper.addOnClickListener(R.id.tv_fixed);
    }
}
