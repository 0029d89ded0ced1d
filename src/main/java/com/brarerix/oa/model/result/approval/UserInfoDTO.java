/*
 * Exposes a user's profile and employment details through getters only, with no setters or logic.
 * Dates such as birth, hire date and positive time are kept as text and are never parsed here.
 */
package com.brarerix.oa.model.result.approval;

public class UserInfoDTO {
    private Long userId;
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    /**
     * Kept apart from userPhone; nothing here joins the prefix and the number.
     */
    private String phonePrefix;
    /**
     * This and employeeStatus are primitive ints, so both read 0 when absent, which cannot be told
     * apart from a real 0 value.
     */
    private int userGender;
    private String userBirth;
    private String userEmail;
    /**
     * The team id and the master department id are Longs and may be null, and their names are held
     * in separate strings.
     */
    private Long teamId;
    private String teamName;
    private String employeeJob;
    private Long departmentIdMaster;
    private String departmentMasterName;
    private String employeeHiredate;
    private String employeePositiveTime;
    private int employeeStatus;
    private String employeeOfficeLocation;

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    public int getEmployeeStatus() {
        return employeeStatus;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }
}
