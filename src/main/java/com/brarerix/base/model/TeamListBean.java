/*
 * One entry in a list of teams: id, name, logo, admin flag and type. Only the selection flag has a
 * setter, so callers can toggle it while the rest stays read-only.
 */
package com.brarerix.base.model;

public class TeamListBean {

    private Long teamId;
    private String teamName;
    private String teamLogo;
    private String isAdmin;
    private int teamType;
    /**
     * This is a boxed Boolean, so getSelected returns null until setSelected is called.
     */
    private Boolean isSelected;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public int getTeamType() {
        return teamType;
    }

}
