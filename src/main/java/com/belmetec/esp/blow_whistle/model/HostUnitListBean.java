/*
 * Mutable, serializable record of an organization or team assignment: six fields, each with a
 * plain getter and setter and no validation or derived logic.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

public class HostUnitListBean implements Serializable {

    private String orgId;
    private String orgName;
    private String assignType;
    /**
     * Boxed Integer, so it can be null when unset; unboxing a null into an int, as when copying it
     * into MatterAssignUndertakeOrgBean's int field, throws NullPointerException.
     */
    private Integer isHostDepartment;
    private String teamName;
    private String teamId;

    public String getAssignType() {
        return assignType;
    }

    public Integer getIsHostDepartment() {
        return isHostDepartment;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public void setIsHostDepartment(Integer isHostDepartment) {
        this.isHostDepartment = isHostDepartment;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
