/*
 * Describes one company bound to a service member: team id, name and logo as strings, plus a
 * selection flag, all exposed through plain accessors without checks.
 */
package com.belmetec.esp.blow_whistle.select_company_service_member_bind;

import java.io.Serializable;

/**
 * 服务专员绑定的企业；checked 只在选择页面中使用。
 */
public class ServiceMemberBindCompanyInfoBean implements Serializable {
    private String teamId;
    private String teamName;
    private String teamLogo;
    /**
     * Primitive, so it is false on each new instance and cannot be null.
     */
    private boolean checked;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
