/*
 * Holds the strategy list query in plain fields that setters write and getters read back
 * unchanged, with no checks or defaults.
 */
package com.brarerix.pes.model.request;

/**
 * 战略规划列表查询: page, type (1 战略, 2 目标), and the signed-in user and company.
 */
public class StrategyDataDTO {
    private int page;
    private int type;
    /**
     * Unset ids stay null; nothing here fills them from the signed-in user.
     */
    private String userId;
    private String teamId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
