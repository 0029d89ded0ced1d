/*
 * Describes one team with its module flag map, backlog number, current-team marker, authentication
 * status, name, id, logo and type, all exposed through getters only.
 */
package com.brarerix.esp.model;

import java.util.Map;

public class TeamAndWaitHandleListBean {

    /**
     * moduleAndAuth : {"mod_examination":false,"mod_work":true,"mod_info":true,"mod_schedule":true,"mod_attendance":true,"mod_camera":false,"mod_salary":false}
     * backlogNum : 0
     * isCurrentTeam : 0
     * teamAuthenticationStatus : 2
     * teamName : 《南天际》是口嫌体正直的作品？关于口碑与盈利的讨论
     * teamId : 147769831606849536
     */

    private Map<String, Boolean> moduleAndAuth;
    /**
     * backlogNum and isCurrentTeam are boxed and may be null, while teamAuthenticationStatus and
     * teamType are primitives that read 0 when absent.
     */
    private Integer backlogNum;
    private Integer isCurrentTeam;
    private int teamAuthenticationStatus;
    private String teamName;
    private Long teamId;
    private String teamLogo;
    private int teamType;

    public int getTeamType() {
        return teamType;
    }

    /**
     * Returns the map itself. A missing module key yields null from get, which differs from an
     * explicit false, so test with Boolean.TRUE.equals.
     */
    public Map<String, Boolean> getModuleAndAuth() {
        return moduleAndAuth;
    }

    public Integer getBacklogNum() {
        return backlogNum;
    }

    public Integer getIsCurrentTeam() {
        return isCurrentTeam;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }
}
