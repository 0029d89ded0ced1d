/*
 * Read-only view of one employee's profile: identity, phone, department, job, hire and
 * confirmation dates, number, type, office, description and status. Only getters exist and nothing
 * inside the class assigns a field, so values stay null unless a reflection-based mapper writes
 * them.
 */
package com.brarerix.hrm.model;

public class EmployDetailData {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 手机
     */
    private String userPhone;

    /**
     * 头像
     */
    private String userHeadUrl;

    /**
     * 所属部门
     */
    private String departmentIdMaster;

    private String departmentNameMaster;

    /**
     * 岗位
     */
    private String employeeJob;

    /**
     * 入职时间
     */
    private String employeeHiredate;


    /**
     * 转正时间
     */
    private String employeePositiveTime;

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

    /**
     * 员工状态
     */
    private Integer employeeStatus;


    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    /**
     * Hire and confirmation dates come back as Strings, while StaffEntryConfirmDTO sets the same
     * dates as Long, so callers must convert between the two forms.
     */
    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public String getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    /**
     * Status and type are boxed Integer codes; either may be null, and unboxing a null one throws
     * NullPointerException.
     */
    public Integer getEmployeeStatus() {
        return employeeStatus;
    }

    public Integer getEmployeeType() {
        return employeeType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }
}
