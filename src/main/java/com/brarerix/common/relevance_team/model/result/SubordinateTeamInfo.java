/*
 * Holds just a sub-team name, readable only through its getter.
 */
package com.brarerix.common.relevance_team.model.result;

public class SubordinateTeamInfo {

    private String teamName;

    public String getTeamName() {
        return teamName;
    }
}
