/*
 * Per-member performance target in a sales plan, with a getter and setter for each of user id,
 * name, avatar URL and target. The target is a string, so any amount in it is kept as text and
 * must be parsed before arithmetic.
 */
package com.brarerix.common.plan.model.request;

/**
 * 销售计划中一名成员的业绩目标。
 */
public class PlanPerformanceTurnover {
    private String userId;
    private String userName;
    private String userHeadUrl;
    /**
     * Null when unset; an empty or non-numeric string is stored unchanged, because the setter does
     * no validation.
     */
    private String employeePerformanceTarget;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getEmployeePerformanceTarget() {
        return employeePerformanceTarget;
    }

    public void setEmployeePerformanceTarget(String employeePerformanceTarget) {
        this.employeePerformanceTarget = employeePerformanceTarget;
    }
}
