/*
 * Binds one staff row of the statistics list. The date label and the second line are chosen by the
 * type code given at construction, and blanks show as "-".
 */
package com.brarerix.hrm.labor_relation_manager.data;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataStaffVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 数据看板列表
 */
public class DataStaffAdapter extends BaseQuickAdapter<DataStaffVO.ListBean, BaseViewHolder> {
    /**
     * Uses the same 112 to 117 codes as the activity's "type" extra.
     */
    private int type;

    public DataStaffAdapter(int type) {
        super(R.layout.item_emplyee_info_layout);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataStaffVO.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_employeer);
        tvName.setText(item.getUserName());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_avatar),item.getUserHeadUrl());
        // Each code picks which date and detail fields to show. A code outside these branches
        // leaves the date and job views unwritten.
        if (type== 112){
            // Empty dates show "-". Other dates are cut from "yyyy-MM-dd HH:mm:ss" to
            // "yyyy-MM-dd".
            helper.setText(R.id.tv_date_end,"预计入职日期："+(TextUtils.isEmpty(item.getEmployeeHiredate()) ? "-" : DateSelectUtils.format2format(item.getEmployeeHiredate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
            helper.setText(R.id.tv_jobName, isNull(item.getDepartmentNameMaster()));
        }else if (type== 113||type== 114){
            helper.setText(R.id.tv_date_end,"转正日期："+(TextUtils.isEmpty(item.getEmployeePositiveTime()) ? "-" : DateSelectUtils.format2format(item.getEmployeePositiveTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
            // Department and job are joined by "|". For example, department "Sales" with an empty
            // job shows "Sales|-".
            helper.setText(R.id.tv_jobName, isNull(item.getDepartmentNameMaster())+"|"+isNull(item.getEmployeeJob()));
        }else if (type== 115||type== 116){
            helper.setText(R.id.tv_date_end,"离职日期："+(TextUtils.isEmpty(item.getEmployeeLeaveTime()) ? "-" : DateSelectUtils.format2format(item.getEmployeeLeaveTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
            helper.setText(R.id.tv_jobName, isNull(item.getDimissionReason()));
        }else if (type== 117){ //调薪
            helper.setText(R.id.tv_date_end,"调薪日期："+(TextUtils.isEmpty(item.getAdjustSalaryTime()) ? "-" : DateSelectUtils.format2format(item.getAdjustSalaryTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
            helper.setText(R.id.tv_jobName, isNull(item.getDepartmentNameMaster()));
        }
        // Removes any compound drawables from the name on every bind.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    /**
     * Maps both null and an empty string to "-".
     */
    private String isNull(String value) {
        if (value == null) {
            return "-";
        }
        if (value.isEmpty()) {
            return "-";
        }
        return value;
    }
}
