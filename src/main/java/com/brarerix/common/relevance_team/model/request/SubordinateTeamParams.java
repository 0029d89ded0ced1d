/*
 * Write-only payload carrying only a list of team IDs.
 */
package com.brarerix.common.relevance_team.model.request;

import java.util.List;

public class SubordinateTeamParams {

    private List<Long> teamIds;

    public void setTeamIds(List<Long> teamIds) {
        this.teamIds = teamIds;
    }
}
