/*
 * Read-only record of one join application, holding its approval result code, the team id and the
 * team details, all exposed through getters only.
 */
package com.brarerix.common.join_team.model.result;

import com.brarerix.base.model.TeamInfoBean;

public class MyJoinRecordVO {

    /**
     * 审核结果
     */
    private int joinResult;

    /**
     * 团队ID
     */
    private String teamId;
    private TeamInfoBean teamInfo;

    public int getJoinResult() {
        return joinResult;
    }

    public String getTeamId() {
        return teamId;
    }

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }
}
