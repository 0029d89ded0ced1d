/*
 * One row shared by the onboarding, resignation and regularization lists: a mutable holder of the
 * record id, the person, the department, the job, a date and a resignation reason.
 */
package com.brarerix.hrm.model;

/**
 * 入职、离职、转正办理列表的一行。
 */
public class EmployInfoBean {

    /**
     * 离职办理记录id
     */
    private String id;
    /**
     * 员工id
     */
    private String userId;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 头像
     */
    private String userHeadUrl;
    /**
     * 主部门名称
     */
    private String departmentNameMaster;
    /**
     * 岗位
     */
    private String employeeJob;
    /**
     * 预计入职、离职或转正日期 yyyy-MM-dd
     */
    private String date;
    /**
     * 离职原因
     */
    private String dimissionReason;

    /**
     * id identifies the handling record, not the person; use userId for the employee.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * Avatar URL string; it can be null or empty, and nothing here checks it.
     */
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public void setDepartmentNameMaster(String departmentNameMaster) {
        this.departmentNameMaster = departmentNameMaster;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    /**
     * The date stays a yyyy-MM-dd string and means the expected date for whichever list the row
     * belongs to.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDimissionReason() {
        return dimissionReason;
    }

    public void setDimissionReason(String dimissionReason) {
        this.dimissionReason = dimissionReason;
    }
}
