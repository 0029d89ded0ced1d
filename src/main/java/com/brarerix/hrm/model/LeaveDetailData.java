/*
 * Read-only view of one departed employee: identity, department, job, type, and the departure
 * reason and date. It has getters only and assigns nothing itself.
 */
package com.brarerix.hrm.model;

public class LeaveDetailData {

    private String id;

    private String userId;

    private String userName;

    private String userHeadUrl;

    private String departmentIdMaster;

    private String departmentNameMaster;

    private String dimissionReason; //离职原因

    private String dimissionTime; //离职日期

    private String employeeJob; //岗位

    /**
     * 员工类型
     */
    private Integer employeeType;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getDimissionReason() {
        return dimissionReason;
    }

    /**
     * The departure date is a String here, while DimissionDTO sets it as a Long, so callers
     * convert between the two forms.
     */
    public String getDimissionTime() {
        return dimissionTime;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    /**
     * employeeType is a boxed Integer and may be null.
     */
    public Integer getEmployeeType() {
        return employeeType;
    }
}
