/*
 * Request parameters holding a list of team ids, settable but not readable here.
 */
package com.brarerix.common.organization_chart.model.request;

import java.util.List;

public class ManyTeamParams {

    private List<Long> teamIds;

    public void setTeamIds(List<Long> teamIds) {
        this.teamIds = teamIds;
    }
}
