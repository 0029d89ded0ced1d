/*
 * Holds one pay-month entry of a pay slip: salary id, actual pay and pay month, all as strings
 * with getters only.
 */
package com.brarerix.hrm.salary.model.result;

/**
 * 薪资计算月份的标签
 */
public class PaySlipDataVO {
    /**
     * 薪资id
     */
    private String id;

    /**
     * 实发薪资
     */
    private String actualSalary;

    /**
     * 发薪月份
     */
    private String calMonth;

    public String getId() {
        return id;
    }

    public String getActualSalary() {
        return actualSalary;
    }

    public String getCalMonth() {
        return calMonth;
    }
}
