/*
 * Request holder for completion-ranking data. It is filtered by account code, a start and end time
 * string, a ranking type, user ids and an optional year, month and scope. Setters store values
 * unchecked.
 */
package com.brarerix.common.model.request.data_crm;

import java.util.ArrayList;
import java.util.List;

public class FinishRankDataDTO {
    private String code;
    private String queryStartTime;
    private String queryEndTime;
    private int type;
    /**
     * Starts as an empty list, so an unset request carries no ids rather than null; setUserIdArray
     * replaces it and may set null.
     */
    private List<Long> userIds = new ArrayList<>();
    /**
     * Boxed, so an unset year, month or scope stays null rather than 0.
     */
    private Integer year;
    private Integer month;
    private Integer scope;

    public void setCode(String code) {
        this.code = code;
    }

    public void setQueryStartTime(String queryStartTime) {
        this.queryStartTime = queryStartTime;
    }

    public void setQueryEndTime(String queryEndTime) {
        this.queryEndTime = queryEndTime;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIdArray(List<Long> userIds) {
        this.userIds = userIds;
    }
}
