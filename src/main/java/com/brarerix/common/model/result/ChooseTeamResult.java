/*
 * Serializable result describing one team to choose, with its id, name, the employee's job there,
 * two addresses, site and logo, each with a getter and a setter.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the version from
 * the class shape and any field change breaks compatibility with earlier serialized forms.
 */
public class ChooseTeamResult implements Serializable {
    /**
     * teamId is a primitive long, so an unset value reads as 0.
     */
    private long teamId;
    private String teamName;
    private String employeeJob;
    private String teamAddress;
    /**
     * The field and its accessors share the spelling teamBusinessBddress, so any mapping by
     * property name expects that exact key.
     */
    private String teamBusinessBddress;
    private String teamSite;
    private String teamLogo;


    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    public String getTeamBusinessBddress() {
        return teamBusinessBddress;
    }

    public void setTeamBusinessBddress(String teamBusinessBddress) {
        this.teamBusinessBddress = teamBusinessBddress;
    }

    public String getTeamSite() {
        return teamSite;
    }

    public void setTeamSite(String teamSite) {
        this.teamSite = teamSite;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
