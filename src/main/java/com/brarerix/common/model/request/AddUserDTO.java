/*
 * Setter-only form for adding a team member: team, name, phone, email, gender, department ids, job
 * and employee details, leader type, service id and a service-specialist flag. Nothing in the
 * class reads the fields back.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;
import java.util.List;

public class AddUserDTO implements Serializable {

    /**
     * masterDeptId is a single id kept beside the departmentIdArray and subDeptIdList lists;
     * nothing here checks that it appears in either list.
     */
    private List<String> departmentIdArray;
    private List<String> subDeptIdList;
    private String employeeDescribe;
    /**
     * employeeEntryTime is held as a String, and no date parsing happens in this class.
     */
    private String employeeEntryTime;
    private String employeeJob;
    private String employeeNo;
    private String employeeOfficeLocation;
    private String leaderType;
    private String masterDeptId;
    private String teamId;
    private String serviceId;
    private String userEmail;
    private String userName;
    /**
     * Boxed Integer, so gender stays null unless setUserGender is called, while
     * isServiceSpecialist defaults to false.
     */
    private Integer userGender;
    private String userPhone;
    private boolean isServiceSpecialist;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setMasterDeptId(String masterDeptId) {
        this.masterDeptId = masterDeptId;
    }

    public void setDepartmentIdArray(List<String> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public void setSubDeptIdList(List<String> subDeptIdList) {
        this.subDeptIdList = subDeptIdList;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setLeaderType(String leaderType) {
        this.leaderType = leaderType;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public void setEmployeeEntryTime(String employeeEntryTime) {
        this.employeeEntryTime = employeeEntryTime;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    /**
     * Sets the field isServiceSpecialist; the setter name drops that field's "is" prefix.
     */
    public void setServiceSpecialist(boolean serviceSpecialist) {
        isServiceSpecialist = serviceSpecialist;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

}
