/*
 * Holds one choosable unit as six read-only text fields plus a checked flag, the only value that
 * can be changed after creation.
 */
package com.brarerix.common.create_team.selectCompanyDispatch;

import java.io.Serializable;

/**
 * 可选择的单位（派遣单位、团队类型、企业性质等）。
 */
public class OrgListBean implements Serializable {
    private String orgId;
    private String orgName;
    private String teamId;
    private String code;
    private String type1;
    private String content;
    /**
     * Starts false and lives in this object, so every list holding the same instance shares the
     * tick, and serializing keeps it.
     */
    private boolean checked;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getCode() {
        return code;
    }

    public String getType1() {
        return type1;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
