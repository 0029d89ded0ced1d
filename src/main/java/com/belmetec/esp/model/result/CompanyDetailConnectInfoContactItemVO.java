/*
 * Describes one contact person for a company: a user id, name, head image URL, phone and job, plus
 * the organisation and the team the person belongs to. Every field is a String exposed only
 * through a getter. Because the class is Serializable, instances can go into Java serialization
 * streams such as Android intent extras.
 */
package com.belmetec.esp.model.result;

import java.io.Serializable;

public class CompanyDetailConnectInfoContactItemVO implements Serializable {

    private String userId;
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    private String employeeJob;
    /**
     * The organisation and the team are each held as an id paired with a display name.
     */
    private String orgId;
    private String orgName;
    private String teamId;
    private String teamName;

    public String getUserId() {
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

    public String getEmployeeJob() {
        return employeeJob;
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
}
