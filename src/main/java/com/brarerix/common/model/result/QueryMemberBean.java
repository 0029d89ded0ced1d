/*
 * Read-only profile of one member: name, head image URL, phone, email, department master name and
 * job. There are no setters, and every field is a String that reads as null when unset.
 */
package com.brarerix.common.model.result;

/**
 * 成员的资料。
 */
public class QueryMemberBean {
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    private String userEmail;
    private String departmentMasterName;
    private String employeeJob;

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }
}
