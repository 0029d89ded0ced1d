/*
 * Holds a String team id and an int count; a count that is never set reads as 0.
 */
package com.brarerix.common.market.entity.req;

/**
 * 增加团队人数的参数。
 */
public class PlusAddPeopleReq {
    private String teamId;
    private int paramValue;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }
}
