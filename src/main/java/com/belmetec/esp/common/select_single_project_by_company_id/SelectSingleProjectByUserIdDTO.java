/*
 * Pairs a user id with a team id as the criteria for finding that user's project. Both stay null
 * until they are set.
 */
package com.belmetec.esp.common.select_single_project_by_company_id;

import java.io.Serializable;

/**
 * 按用户查项目的条件。
 */
public class SelectSingleProjectByUserIdDTO implements Serializable {
    private String userId;
    private String teamId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
