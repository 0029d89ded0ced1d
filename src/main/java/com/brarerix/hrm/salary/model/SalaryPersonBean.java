/*
 * Read-only view of one employee in a salary run: identity, avatar, department, hire date, actual
 * and basic salary, and two status codes; only getters are declared.
 */
package com.brarerix.hrm.salary.model;

/**
 * 薪资详情bean
 */
public class SalaryPersonBean {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户头像
     */
    private String userHeadUrl;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 部门名称
     */
    private String departmentNameMaster;

    /**
     * 入职日期
     */
    private String employeeHireDate;

    /**
     * 入职日期
     */
    private String employeeHiredate;

    /**
     * 实际薪资
     */
    private String actualSalary;

    /**
     * 任职状态(1在职2已调岗3已离职4入学中5待离职)
     */
    private int employeeStatus;

    /**
     * 用户状态
     */
    private Integer salaryStatus;

    /**
     * 基本薪资
     */
    private String basicSalary;

    /**
     *  用户id
     */
    private String id;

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

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    /**
     * Two hire-date fields differ only in the case of one letter; this getter reads
     * employeeHireDate and the next reads employeeHiredate, so each must be filled separately.
     */
    public String getEmployeeHireDate() {
        return employeeHireDate;
    }

    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getActualSalary() {
        return actualSalary;
    }

    /**
     * Returns 0 when the status was never set, a value outside the documented codes 1 to 5;
     * salaryStatus is an Integer and stays null instead.
     */
    public int getEmployeeStatus() {
        return employeeStatus;
    }

    public Integer getSalaryStatus() {
        return salaryStatus;
    }

    public String getBasicSalary() {
        return basicSalary;
    }

}
