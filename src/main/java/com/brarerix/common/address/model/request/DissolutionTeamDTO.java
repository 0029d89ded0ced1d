/*
 * Request body for dissolving a team, carrying the reason, the description, the team id and a
 * verification string.
 */
package com.brarerix.common.address.model.request;

/**
 * Only setters exist; no method of this class reads the fields back.
 */
public class DissolutionTeamDTO {
    /**
     * dissolutionDescription : string
     * dissolutionReason : string
     * teamId : string
     * verifyStr : string
     */

    private String dissolutionDescription;  //解散描述
    private String dissolutionReason;       //解散原因
    private String teamId;                  //团队id
    private String verifyStr;               //uuid信息

    public void setDissolutionDescription(String dissolutionDescription) {
        this.dissolutionDescription = dissolutionDescription;
    }

    public void setDissolutionReason(String dissolutionReason) {
        this.dissolutionReason = dissolutionReason;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setVerifyStr(String verifyStr) {
        this.verifyStr = verifyStr;
    }
}
