/*
 * Read-only view of an employee's probation and confirmation details, with hire and confirmation
 * dates as Strings and the probation period carried in two forms. It has getters only, and nothing
 * is assigned inside the class.
 */
package com.brarerix.hrm.model;

public class PositiveDetailData {

    private String userId;

    private String userName;

    private String userPhone;

    private String userHeadUrl;

    private String departmentIdMaster;

    private String departmentNameMaster;

    private String employeeHiredate; //入职时间

    private String employeeJob; //岗位

    private String employeePositiveTime; //转正时间

    private String probationPeriodName; //试用期

    /**
     * probationPeriod is a boxed Integer kept beside the String probationPeriodName; either can be
     * null, and nothing here ties one to the other.
     */
    private Integer probationPeriod;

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

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    /**
     * Dates are Strings, so ordering or comparing them needs parsing first.
     */
    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    public String getProbationPeriodName() {
        return probationPeriodName;
    }

    public Integer getProbationPeriod() {
        return probationPeriod;
    }
}
