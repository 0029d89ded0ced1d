/*
 * Same shape as the contacts initialisation parameters: one user id and a list of team ids, with
 * the list reference stored as passed.
 */
package com.brarerix.common.model.request;

import java.util.List;

/**
 * 查询团队组织与成员树的参数。
 */
public class QueryTeamOrgEmpTreeRequest {
    private String userId;
    private List<String> teamIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamIds(List<String> teamIds) {
        this.teamIds = teamIds;
    }
}
