/*
 * Holds a member's employment state, with type, status and probation codes as Integers plus
 * regularization time and rank as strings, each with plain serializable accessors.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserWorkInfo implements Serializable {
    /**
     * 成员id
     */
    private String userId;
    /**
     * 用工性质
     */
    private Integer employeeType;
    /**
     * 员工状态
     */
    private Integer employeeStatus;
    /**
     * 转正时间
     */
    private String employeePositiveTime;
    /**
     * 试用期状态
     */
    private Integer probationPeriod;
    /**
     * 职级
     */
    private String jobRank;


    public String getUserId() {
        return userId;
    }

    public Integer getEmployeeType() {
        return employeeType;
    }

    public Integer getEmployeeStatus() {
        return employeeStatus;
    }

    /**
     * Returns the time as stored text, with no parsing and no check against probationPeriod.
     */
    public String getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    public Integer getProbationPeriod() {
        return probationPeriod;
    }

    public String getJobRank() {
        return jobRank;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmployeeType(Integer employeeType) {
        this.employeeType = employeeType;
    }

    /**
     * The status code is stored unchanged; nothing here updates it when probation or the positive
     * time changes.
     */
    public void setEmployeeStatus(Integer employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setEmployeePositiveTime(String employeePositiveTime) {
        this.employeePositiveTime = employeePositiveTime;
    }

    /**
     * Accepts any Integer, null included; the allowed states are not defined in this class.
     */
    public void setProbationPeriod(Integer probationPeriod) {
        this.probationPeriod = probationPeriod;
    }

    public void setJobRank(String jobRank) {
        this.jobRank = jobRank;
    }
}
