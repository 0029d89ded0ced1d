/*
 * Flat bean of profile fields with getters and setters and no logic. Being Serializable, a whole
 * profile can be passed as one extra. The transient checked flag is left out of Java serialization
 * and of Gson, so a deserialized copy starts unchecked. No equals or hashCode is defined, so two
 * beans with the same id count as different objects in collections.
 */
package com.brarerix.base.model;

import java.io.Serializable;

/**
 * Basic profile of a user, as sent to and read from the user endpoints.
 */
public class UserBaseInfoBean implements Serializable {
    private String id;
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    private String userEmail;
    /**
     * userGender and globalSort are boxed Integers and are null when the answer leaves them out.
     * Unboxing either into an int without a check throws NullPointerException.
     */
    private Integer userGender;
    /**
     * The birth date is kept as a String, and this class imposes no format on it.
     */
    private String userBirth;
    private String employeeJob;
    private String teamName;
    private String masterDeptName;
    private Integer globalSort;
    private String serviceId;
    /**
     * A primitive boolean, so a profile whose answer lacks this field reads false.
     */
    private boolean serviceSpecialist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }

    public void setMasterDeptName(String masterDeptName) {
        this.masterDeptName = masterDeptName;
    }

    public Integer getGlobalSort() {
        return globalSort;
    }

    public void setGlobalSort(Integer globalSort) {
        this.globalSort = globalSort;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isServiceSpecialist() {
        return serviceSpecialist;
    }

    public void setServiceSpecialist(boolean serviceSpecialist) {
        this.serviceSpecialist = serviceSpecialist;
    }

    /**
     * Selection state in pickers; not part of the profile.
     */
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    /**
     * This flag changes only in-memory state and is never written out with the profile.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
