/*
 * Collects the input for editing an existing salary run, identified by id, with the same month,
 * name, group and user-id fields as the create request; only setters are declared.
 */
package com.brarerix.hrm.salary.model.request;

import java.util.List;

public class EditSalaryDTO {
    //薪酬id
    private String id;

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

    /**
     * The id picks which salary record the other fields apply to.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCalMonth(String calMonth) {
        this.calMonth = calMonth;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public void setSalaryGroupId(String salaryGroupId) {
        this.salaryGroupId = salaryGroupId;
    }

    public void setCalSalaryUserIdList(List<String> calSalaryUserIdList) {
        this.calSalaryUserIdList = calSalaryUserIdList;
    }
}
