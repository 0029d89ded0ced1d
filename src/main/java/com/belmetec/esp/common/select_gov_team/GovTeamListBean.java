/*
 * Holds one government team: its id, its name and a teamMap string, plus a checked flag kept on
 * the instance for selection.
 */
package com.belmetec.esp.common.select_gov_team;

import java.io.Serializable;

/**
 * 政府团队；checked 只在选择页面中使用。
 */
public class GovTeamListBean implements Serializable {
    private String id;
    private String teamName;
    /**
     * Stored as an opaque string; nothing here parses or checks it.
     */
    private String teamMap;
    /**
     * Starts false until setChecked(true) is called.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamMap() {
        return teamMap;
    }

    public void setTeamMap(String teamMap) {
        this.teamMap = teamMap;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
