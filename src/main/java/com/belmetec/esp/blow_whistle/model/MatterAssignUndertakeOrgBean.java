/*
 * Serializable organization entry with getter-only ids and name, a host-department flag, and a
 * settable checked flag.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

public class MatterAssignUndertakeOrgBean implements Serializable {

    private String orgId;
    private String orgName;
    private String teamId;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int isHostDepartment;

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIsHostDepartment() {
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
}
