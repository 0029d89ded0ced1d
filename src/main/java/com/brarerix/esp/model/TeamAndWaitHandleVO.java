/*
 * Wraps a schedule backlog number and a list of per-team TeamAndWaitHandleListBean entries, read
 * through getters only.
 */
package com.brarerix.esp.model;

import java.util.List;

public class TeamAndWaitHandleVO {

    /**
     * userTeamAndBacklogNumList : [{"moduleAndAuth":{"mod_examination":false,"mod_work":true,"mod_info":true,"mod_schedule":true,"mod_attendance":true,"mod_camera":false,"mod_salary":false},"backlogNum":0,"isCurrentTeam":0,"teamAuthenticationStatus":2,"teamName":"《南天际》是口嫌体正直的作品？关于口碑与盈利的讨论","teamId":"147769831606849536"}]
     * scheduleBacklogNum : 1
     */

    private Integer scheduleBacklogNum;
    /**
     * The list is returned as held, without copying, and is null if never filled; check it before
     * iterating.
     */
    private List<TeamAndWaitHandleListBean> userTeamAndBacklogNumList;

    public Integer getScheduleBacklogNum() {
        return scheduleBacklogNum;
    }

    public List<TeamAndWaitHandleListBean> getUserTeamAndBacklogNumList() {
        return userTeamAndBacklogNumList;
    }
}
