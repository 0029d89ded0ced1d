/*
 * Carries just the team id, as a String, for the package query; it is null until set.
 */
package com.brarerix.common.market.entity.req;

/**
 * 查询团队套餐的参数。
 */
public class QueryComboListReq {
    private String teamId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
