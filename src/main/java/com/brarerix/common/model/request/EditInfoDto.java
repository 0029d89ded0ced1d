/*
 * Request for editing a team member: user and company ids, main and affiliate departments, job,
 * number, location, status, gender, name, email, phone, hire and positive times, updater, sort
 * keys and service commissioner data. Most fields have a getter and a setter, but masterSort,
 * childSort and affiliateDepartmentIds can only be set.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;
import java.util.List;

public class EditInfoDto implements Serializable {
    /**
     * departmentIdArray lists department ids, and departmentIdMaster names one main department
     * separately; no code here checks that the main id is in the list.
     */
    private List<Long> departmentIdArray;
    /**
     * A setter-only list of affiliate department ids, kept apart from departmentIdArray.
     */
    private List<Long> affiliateDepartmentIds;
    private String employeeDescribe;
    private String employeeJob;
    private String employeeNo;
    private String employeeOfficeLocation;
    /**
     * employeeStatus and userGender are primitive ints, so an unset value reads 0, whereas the
     * Long fields and isServiceCommissioner read null.
     */
    private int employeeStatus;
    private int userGender;
    private String userName;
    private String userEmail;
    private Long companyId;
    private Long departmentIdMaster;
    /**
     * Hire date and positive time are held as Long values, with no unit conversion in this class.
     */
    private Long employeeHiredate;
    private Long updateBy;
    private Long employeePositiveTime;
    /**
     * userId is a Long while userPhone beside it is a String; neither is validated here.
     */
    private Long userId;
    private String userPhone;
    /**
     * masterSort and childSort are sort keys stored as Strings, and both have setters only.
     */
    private String masterSort;
    private String childSort;
    //    0 服务专员 1非服务专员
    private Integer isServiceCommissioner;
    //    服务匹配码
    private String serviceCode;

    public void setMasterSort(String masterSort) {
        this.masterSort = masterSort;
    }

    public void setChildSort(String childSort) {
        this.childSort = childSort;
    }

    public void setAffiliateDepartmentIds(List<Long> affiliateDepartmentIds) {
        this.affiliateDepartmentIds = affiliateDepartmentIds;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Integer getIsServiceCommissioner() {
        return isServiceCommissioner;
    }

    public void setIsServiceCommissioner(Integer isServiceCommissioner) {
        this.isServiceCommissioner = isServiceCommissioner;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setDepartmentIdArray(List<Long> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    public Long getEmployeeHiredate() {
        return employeeHiredate;
    }

    public void setEmployeeHiredate(Long employeeHiredate) {
        this.employeeHiredate = employeeHiredate;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public Long getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    public void setEmployeePositiveTime(Long employeePositiveTime) {
        this.employeePositiveTime = employeePositiveTime;
    }

    public int getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(int employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
