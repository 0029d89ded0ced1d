/*
 * Pairs one user id with a list of team ids; the setter stores the list reference as passed, so
 * later changes to that list show through.
 */
package com.brarerix.common.model.request;

import java.util.List;

/**
 * 初始化通讯录联系人的参数。
 */
public class InitialContactsRequest {
    private String userId;
    private List<String> teamIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamIds(List<String> teamIds) {
        this.teamIds = teamIds;
    }
}
