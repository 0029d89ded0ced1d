/*
 * Holds one salary entry as the server sends it, plus a local selection flag. It is Serializable
 * so that a list of these beans can go back to the calling screen in an Intent extra. Each server
 * field has a plain getter and setter.
 */
package com.brarerix.oa.approval.salary.salary_detail;

import java.io.Serializable;

public class SalaryNameDetailBean implements Serializable {
    private String calSalaryCycle;/*薪酬周期*/
    private String salaryGroupId;/*薪酬组Id*/
    private String id;
    /**
     * As an int, the head count reads 0 when it is never set, and the adapter then shows "0人算薪".
     */
    private int calNum;/*算薪人数*/
    private String salaryName;/*薪酬名称*/
    /**
     * Kept as a string, so the adapter prints the total exactly as received.
     */
    private String actualSalaryTotal;/*实发合计*/

    //自定义字段
    private boolean isChecked;

    public String getCalSalaryCycle() {
        return calSalaryCycle;
    }

    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public String getId() {
        return id;
    }

    public int getCalNum() {
        return calNum;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public String getActualSalaryTotal() {
        return actualSalaryTotal;
    }

    public void setCalSalaryCycle(String calSalaryCycle) {
        this.calSalaryCycle = calSalaryCycle;
    }

    public void setSalaryGroupId(String salaryGroupId) {
        this.salaryGroupId = salaryGroupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCalNum(int calNum) {
        this.calNum = calNum;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public void setActualSalaryTotal(String actualSalaryTotal) {
        this.actualSalaryTotal = actualSalaryTotal;
    }

    /**
     * The selection flag is the field this screen changes: the activity toggles it on row click
     * and collects the beans where it is true.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
