/*
 * Setter-only query parameters: a single date, a start and an end date, a team id, a user id, a
 * list of user ids and a dataAuthTypeFront code.
 */
package com.brarerix.common.model.request;

import java.util.List;

public class HrmDataParams {
    /**
     * All dates are boxed Longs that stay null until set; nothing here checks that startDate comes
     * before endDate.
     */
    private Long date;
    private Integer dataAuthTypeFront;
    private List<Long> userIdArray;
    private Long endDate;
    private Long startDate;
    private String teamId;
    /**
     * userId is a String, while userIdArray holds Long ids.
     */
    private String userId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setDataAuthTypeFront(Integer dataAuthTypeFront) {
        this.dataAuthTypeFront = dataAuthTypeFront;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdArray(List<Long> userIdArray) {
        this.userIdArray = userIdArray;
    }
}
