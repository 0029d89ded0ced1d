/*
 * Holds a person's name, avatar URL and organization, team and user ids as getter-only strings,
 * plus a checked flag, the one value callers can change.
 */
package com.belmetec.esp.blow_whistle.model;

public class DependPersonBean {

    private String userName;
    private String userHeadUrl;
    private String orgName;
    private String userId;
    private String orgId;
    private String teamId;

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Starts false on every new instance and is never cleared here, so a reused object keeps
     * whatever state was last set.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
