/*
 * Setter-only payload for confirming a new hire: identity, phone, department id, job, hire and
 * confirmation times, employee number, type, office and description. It has no getters, so the
 * values can be read back only by reflection.
 */
package com.brarerix.hrm.model;

public class StaffEntryConfirmDTO {


    private String userId;

    private String userName;

    private String userPhone;

    /**
     * Only a department id is carried; unlike EmployDetailData, there is no department name field.
     */
    private String userHeadUrl;

    /**
     * 所属部门
     */
    private String departmentIdMaster;

    /**
     * 岗位
     */
    private String employeeJob;

    /**
     * 入职时间
     */
    private Long employeeHiredate;


    /**
     * 转正时间
     */
    private Long employeePositiveTime;

    /**
     * 工号
     */
    private String employeeNo;

    /**
     * 员工类型
     */
    private Integer employeeType;


    /**
     * 办公地点
     */
    private String employeeOfficeLocation;

    /**
     * 描述
     */
    private String employeeDescribe;


    public void setDepartmentIdMaster(String departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    /**
     * Hire and confirmation times are set as boxed Long values and stay null when omitted, while
     * EmployDetailData returns the same dates as Strings.
     */
    public void setEmployeeHiredate(Long employeeHiredate) {
        this.employeeHiredate = employeeHiredate;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public void setEmployeePositiveTime(Long employeePositiveTime) {
        this.employeePositiveTime = employeePositiveTime;
    }

    /**
     * employeeType is a boxed Integer, so leaving it unset sends null rather than 0.
     */
    public void setEmployeeType(Integer employeeType) {
        this.employeeType = employeeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }
}
