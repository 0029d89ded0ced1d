/*
 * Collects the input for creating a salary run: the month as yyyy-MM, the name, the permission
 * group id and the chosen user ids; the fields are write-only here.
 */
package com.brarerix.hrm.salary.model.request;

import java.util.List;

public class AddSalaryDTO {
    /**
     * 本次薪酬计算的月份（yyyy-MM）
     */
    private String calMonth;
    /**
     * 薪酬名称
     */
    private String salaryName;
    /**
     * 薪酬权限组id
     */
    private String salaryGroupId;
    /**
     * 选择人id
     */
    private List<String> calSalaryUserIdList;

    public void setCalMonth(String calMonth) {
        this.calMonth = calMonth;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public void setSalaryGroupId(String salaryGroupId) {
        this.salaryGroupId = salaryGroupId;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setCalSalaryUserIdList(List<String> calSalaryUserIdList) {
        this.calSalaryUserIdList = calSalaryUserIdList;
    }
}
