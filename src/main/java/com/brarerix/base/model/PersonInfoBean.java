/*
 * Holds a person's employment record: job, dates, office, ranking, the team and user ids, and the
 * person's department membership. It exposes getters only and never assigns a field, so each value
 * stays at its default unless it is filled by field access.
 */
package com.brarerix.base.model;

import java.util.List;

public class PersonInfoBean {

    private String employeeDescribe;
    /**
     * The entry, leave and positive dates are kept as strings and are not parsed here.
     */
    private String employeeEntryTime;
    private String employeeJob;
    private String employeeLeaveTime;
    private String employeeNo;
    private String employeeOfficeLocation;
    private String employeePositiveTime;
    /**
     * employeeType and jobRank are primitive ints, so a missing value reads as 0.
     */
    private int employeeType;
    /**
     * The getter for this flag keeps the same name, isServiceSpecialist.
     */
    private boolean isServiceSpecialist;
    private int jobRank;
    private String masterDeptId;
    /**
     * A boxed Integer, so a missing probation period reads as null. Check for null before
     * unboxing.
     */
    private Integer probationPeriod;
    private String serviceId;
    private String teamId;
    private String userId;
    /**
     * Lists extra department ids kept apart from masterDeptId, and the list may be null.
     */
    private List<String> subDeptIdList;

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    public String getEmployeeEntryTime() {
        return employeeEntryTime;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getEmployeeLeaveTime() {
        return employeeLeaveTime;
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

    public int getEmployeeType() {
        return employeeType;
    }

    public boolean isServiceSpecialist() {
        return isServiceSpecialist;
    }

    public int getJobRank() {
        return jobRank;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    public Integer getProbationPeriod() {
        return probationPeriod;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<String> getSubDeptIdList() {
        return subDeptIdList;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUserId() {
        return userId;
    }
}
