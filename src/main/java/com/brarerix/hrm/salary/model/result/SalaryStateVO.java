/*
 * Reports the state of one salary run: the calculated and adjusted counts, status, salary id and
 * permission group id; the fields are read through getters, and the int counts default to 0.
 */
package com.brarerix.hrm.salary.model.result;

public class SalaryStateVO {
    private int calNum;
    /**
     * 计算有调整数量
     */
    private int adjustSalaryNum;
    private Integer salaryStatus;
    private String salaryId;
    private String salaryGroupId;

    public String getSalaryId() {
        return salaryId;
    }

    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public int getAdjustSalaryNum() {
        return adjustSalaryNum;
    }

    public int getCalNum() {
        return calNum;
    }

    public Integer getSalaryStatus() {
        return salaryStatus;
    }
}
