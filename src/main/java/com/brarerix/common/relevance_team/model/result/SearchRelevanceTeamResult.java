/*
 * One team row in an association search result, with ID, name, address, logo, certification status
 * and industry category name.
 */
package com.brarerix.common.relevance_team.model.result;

public class SearchRelevanceTeamResult {

    /**
     * 团队 ID
     */
    private Long teamId;

    /**
     * 团队名称
     */
    private String teamName;

    /**
     * 团队地址
     */
    private String teamAddress;

    /**
     * 团队 logo
     */
    private String teamLogo;

    /**
     * 团队认证状态
     */
    private int teamAuthenticationStatus;

    /**
     * 团队分类名称
     */
    private String teamIndustryName;

    /**
     * Returns teamId under the name getId while the setter is setTeamId, so bean-based mapping
     * sees a read property id and a write property teamId.
     */
    public Long getId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamAddress() {
        return teamAddress;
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

    public String getTeamIndustryName() {
        return teamIndustryName;
    }

    /**
     * Boxed Long, so getId returns null until this is called.
     */
    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public void setTeamIndustryName(String teamIndustryName) {
        this.teamIndustryName = teamIndustryName;
    }
}
