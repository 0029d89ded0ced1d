/*
 * Collects the fields for saving one staff member through setters only; no getters exist, so any
 * reading of the values happens outside the class.
 */
package com.brarerix.hrm.model;

public class StaffSaveDTO {

    private String departmentIdMaster;

    public void setDepartmentIdMaster(String departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    private String employeeJob;

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    /**
     * Long timestamp; the class fixes no unit or time zone and accepts null.
     */
    private Long entryTime;

    public void setEntryTime(Long entryTime) {
        this.entryTime = entryTime;
    }

    private Integer userGender;

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userPhone;

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
