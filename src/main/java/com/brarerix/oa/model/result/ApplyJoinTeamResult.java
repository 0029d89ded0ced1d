/*
 * Row for a multi-type list adapter holding a team's logo, name, id, an invitation result and an
 * authentication status. getItemType returns the invitation result unchanged, so each distinct
 * invitationResult value selects its own view type in the adapter. Changing that value after a row
 * is shown changes which view type the row reports.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ApplyJoinTeamResult implements MultiItemEntity {

    private String teamLogo;
    private String teamInfoName;
    private String id;
    /**
     * Both int fields default to 0 when never set, so a row without an invitation result reports
     * item type 0.
     */
    private int invitationResult;
    private int teamAuthenticationStatus;

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamInfoName() {
        return teamInfoName;
    }

    public void setTeamInfoName(String teamInfoName) {
        this.teamInfoName = teamInfoName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInvitationResult() {
        return invitationResult;
    }

    public void setInvitationResult(int invitationResult) {
        this.invitationResult = invitationResult;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    // The invitation result doubles as the adapter view type
    @Override
    public int getItemType() {
        return invitationResult;
    }
}
