/*
 * Carries a save-fixed-salary request: the employee, the effective time, a remark and the value of
 * each salary field as SalaryDetailBean rows.
 */
package com.brarerix.hrm.salary.model.request;

import com.brarerix.hrm.salary.model.SalaryDetailBean;

import java.util.List;

/**
 * 保存定薪
 */
public class SalaryFixedDTO {
    /**
     * 员工id
     */
    private String userId;
    /**
     * 生效日期（毫秒时间戳）
     */
    private long effectiveTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 各薪资字段的数值
     */
    private List<SalaryDetailBean> fieldAndValueList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A primitive long in epoch milliseconds, so an unset time reads as 0, the start of the Unix
     * epoch.
     */
    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so edits made through it change the request.
     */
    public List<SalaryDetailBean> getFieldAndValueList() {
        return fieldAndValueList;
    }

    public void setFieldAndValueList(List<SalaryDetailBean> fieldAndValueList) {
        this.fieldAndValueList = fieldAndValueList;
    }
}
