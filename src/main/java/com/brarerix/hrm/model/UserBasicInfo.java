/*
 * Holds a member's basic profile as plain serializable strings: identity, contact, department, job
 * and descriptive text, each with a getter and setter that assign or return the reference without
 * checks. No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field changes the identity of the serialized form.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {

    /**
     * 成员id
     */
    private String userId;
    /**
     * 成员名字
     */
    private String userName;
    /**
     * 用户邮箱
     */
    private String userEmail;
    /**
     * 所属部门
     */
    private String departmentIdMaster;
    /**
     * 所属部门
     */
    private String departmentNameMaster;
    /**
     * 职位
     */
    private String employeeJob;
    /**
     * 用户电话
     */
    private String userPhone;
    /**
     * 工号
     */
    private String employeeNo;
    /**
     * 常驻位置
     */
    private String employeeOfficeLocation;
    /**
     * 个人简介
     */
    private String employeeDescribe;
    /**
     * 入职时间
     */
    private String employeeHiredate;

    /**
     * Undocumented string field with a plain getter and setter; the class gives it no format.
     */
    private String siLing;


    /**
     * Also a plain string; nothing here links it to departmentIdMaster.
     */
    private String teamId;
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    /**
     * Returns the hire date as stored text; the class neither parses it nor fixes its format, so
     * callers comparing dates must parse it themselves.
     */
    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getSiLing() {
        return siLing;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Accepts null or empty ids; the class does not require an id to be present.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Setting the department id does not update departmentNameMaster; callers must set both to
     * keep them matched.
     */
    public void setDepartmentIdMaster(String departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public void setDepartmentNameMaster(String departmentNameMaster) {
        this.departmentNameMaster = departmentNameMaster;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * The employee number is kept as text, so leading zeros survive as given.
     */
    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    public void setEmployeeHiredate(String employeeHiredate) {
        this.employeeHiredate = employeeHiredate;
    }

    public void setSiLing(String siLing) {
        this.siLing = siLing;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
