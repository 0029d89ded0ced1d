/*
 * Write-only payload for changing which sub-teams are exposed between teams A and B, by a list
 * type and an ID list.
 */
package com.brarerix.common.relevance_team.model.request;

import java.util.List;

public class SaveChangeParams {

    private Long teamIdA;

    private Long teamIdB;

    /**
     * Boxed Integer, so an unset list type stays null rather than 0.
     */
    private Integer publicTeamListType;

    private List<Long> publicSubTeamIds;

    /**
     * The list is kept without copying.
     */
    public void setPublicSubTeamIds(List<Long> publicSubTeamIds) {
        this.publicSubTeamIds = publicSubTeamIds;
    }

    public void setPublicTeamListType(Integer publicTeamListType) {
        this.publicTeamListType = publicTeamListType;
    }

    public void setTeamIdB(Long teamIdB) {
        this.teamIdB = teamIdB;
    }

    public void setTeamIdA(Long teamIdA) {
        this.teamIdA = teamIdA;
    }
}
