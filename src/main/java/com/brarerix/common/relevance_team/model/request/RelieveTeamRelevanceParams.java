/*
 * Write-only payload for dissolving an association between two teams, with A as the other team, B
 * as the caller's own, plus a reason.
 */
package com.brarerix.common.relevance_team.model.request;

public class RelieveTeamRelevanceParams {
    //对方团队ID
    private Long teamIdA;
    //本方团队ID
    private Long teamIdB;
    //解除原因
    private String relieveCause;

    public void setRelieveCause(String relieveCause) {
        this.relieveCause = relieveCause;
    }

    public void setTeamIdA(Long teamIdA) {
        this.teamIdA = teamIdA;
    }

    public void setTeamIdB(Long teamIdB) {
        this.teamIdB = teamIdB;
    }
}
