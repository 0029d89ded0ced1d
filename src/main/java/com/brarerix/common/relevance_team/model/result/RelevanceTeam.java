/*
 * Read-only view of one team and its associations. It holds the team's identity and certification
 * status plus three lists of associated teams, split into superior, cooperating and junior
 * relations. Each list entry is a RelevanceTeamPart.
 */
package com.brarerix.common.relevance_team.model.result;

import java.util.List;

public class RelevanceTeam {

    /**
     * 团队 ID
     */
    private Long teamId;

    /**
     * 团队 Logo
     */
    private String teamLogo;

    /**
     * 团队名称
     */
    private String teamName;

    /**
     * 团队认证状态
     */
    private int teamAuthenticationStatus;

    /**
     * 上级关联团队
     */
    private List<RelevanceTeamPart> superiorTeams;

    /**
     * 合作关联团队
     */
    private List<RelevanceTeamPart> cooperateTeams;

    /**
     * 下级合作团队
     */
    private List<RelevanceTeamPart> juniorTeams;


    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    /**
     * Primitive int, so an unset status reads 0.
     */
    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    /**
     * Each relation list stays null when never filled, so check it before iterating.
     */
    public List<RelevanceTeamPart> getSuperiorTeams() {
        return superiorTeams;
    }

    public List<RelevanceTeamPart> getCooperateTeams() {
        return cooperateTeams;
    }

    /**
     * Returned without copying, so changes by the caller alter this object.
     */
    public List<RelevanceTeamPart> getJuniorTeams() {
        return juniorTeams;
    }

}
