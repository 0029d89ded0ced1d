/*
 * Holds one assisting unit as three string identifiers plus a selection flag, all read and written
 * through plain getters and setters with no checks.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

/**
 * 协办单位：所在团队、单位 id 与名称；checked 只在选择页面中使用。
 */
public class AssistingDeptBean implements Serializable {
    private String teamId;
    private String orgId;
    private String orgName;
    /**
     * A primitive boolean, so a new instance starts unchecked (false) and can never be null.
     */
    private boolean checked;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
