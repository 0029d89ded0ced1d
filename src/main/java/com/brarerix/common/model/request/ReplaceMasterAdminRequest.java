/*
 * Write-only serializable request that names a team, the user who is to become its new master
 * admin, and a verification string.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class ReplaceMasterAdminRequest  implements Serializable {
    private String teamId;
    private String newAdminUserId;
    private String verifyStr;
    /**
     * 公司id
     */
    private String teamID;

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setNewAdminUserId(String newAdminUserId) {
        this.newAdminUserId = newAdminUserId;
    }

    public void setVerifyStr(String verifyStr) {
        this.verifyStr = verifyStr;
    }
}
