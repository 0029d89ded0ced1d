/*
 * Holds six staff head counts, split by education tier, as strings with plain accessors.
 */
package com.brarerix.common.create_team.model;

public class TeamPersonnelDTO {

    /**
     * Nothing checks the counts against each other. By their labels each tier includes the ones
     * above it, so 40 bachelor-or-above with 10 master-or-above is consistent, yet the class
     * accepts 10 and 40 just as well. Non-numeric text is also stored without error.
     */
    private String employeeAmount;//从业人员数量（个）
    private String leadingTalentAmount;//核心领军人才数量（个）
    private String overCollegeAmount;//专科及以上人员数量（个）
    private String overBachelorAmount;//本科及以上人员数量（个）
    private String overMasterAmount;//硕士及以上人员数量（个）
    private String overDoctorAmount;//博士及以上人员数量（个）

    public String getEmployeeAmount() {
        return employeeAmount;
    }

    public void setEmployeeAmount(String employeeAmount) {
        this.employeeAmount = employeeAmount;
    }

    public String getLeadingTalentAmount() {
        return leadingTalentAmount;
    }

    public void setLeadingTalentAmount(String leadingTalentAmount) {
        this.leadingTalentAmount = leadingTalentAmount;
    }

    public String getOverCollegeAmount() {
        return overCollegeAmount;
    }

    public void setOverCollegeAmount(String overCollegeAmount) {
        this.overCollegeAmount = overCollegeAmount;
    }

    public String getOverBachelorAmount() {
        return overBachelorAmount;
    }

    public void setOverBachelorAmount(String overBachelorAmount) {
        this.overBachelorAmount = overBachelorAmount;
    }

    public String getOverMasterAmount() {
        return overMasterAmount;
    }

    public void setOverMasterAmount(String overMasterAmount) {
        this.overMasterAmount = overMasterAmount;
    }

    public String getOverDoctorAmount() {
        return overDoctorAmount;
    }

    public void setOverDoctorAmount(String overDoctorAmount) {
        this.overDoctorAmount = overDoctorAmount;
    }
}
