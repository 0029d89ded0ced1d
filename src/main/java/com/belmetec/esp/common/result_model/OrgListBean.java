/*
 * Plain serializable holder for a unit's team id, org id and name, together with a mutable
 * selection flag.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;

/**
 * 派发单位；checked 只在选择页面中使用。
 */
public class OrgListBean implements Serializable {
    private String teamId;
    private String orgId;
    private String orgName;
    /**
     * A primitive boolean, so every instance starts unchecked until setChecked(true) is called.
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
