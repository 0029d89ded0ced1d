/*
 * Carries one salary permission group as mutable fields: id, name, a member count kept as a
 * string, and a selection flag; each field has a getter and a setter.
 */
package com.brarerix.hrm.salary.model;

/**
 * 薪资权限组bean
 */
public class SalaryGroupBean {
    /**
     * 权限组id
     */
    private String id;

    /**
     * 权限组名称
     */
    private String salaryGroupName;

    /**
     * 权限组人数
     */
    private String calSalaryNum;

    /**
     * true：选中
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalaryGroupName() {
        return salaryGroupName;
    }

    public void setSalaryGroupName(String salaryGroupName) {
        this.salaryGroupName = salaryGroupName;
    }

    public String getCalSalaryNum() {
        return calSalaryNum;
    }

    public void setCalSalaryNum(String calSalaryNum) {
        this.calSalaryNum = calSalaryNum;
    }

    /**
     * Under JavaBean naming, this pair exposes the boolean as the property checked, not isChecked;
     * the flag starts false until setChecked is called.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
