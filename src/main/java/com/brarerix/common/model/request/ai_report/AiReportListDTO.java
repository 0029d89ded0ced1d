/*
 * Filter and paging for the AI report list: team and user ids, page and page size, three
 * multi-value lists for type, time type and scope, a date range and a title. Each list setter
 * stores the reference passed in, so a null list and an empty list reach the object as different
 * values.
 */
package com.brarerix.common.model.request.ai_report;

import java.util.List;

/**
 * AI 报告列表的筛选与分页条件。
 */
public class AiReportListDTO {
    private String teamId;
    private String userId;
    private int page;
    private int pageSize;
    private List<String> type;
    private List<String> timeType;
    private List<String> scope;
    /**
     * Dates are strings with no parsing or ordering check, so an end before the start is accepted
     * as is.
     */
    private String startDate;
    private String endDate;
    private String title;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setTimeType(List<String> timeType) {
        this.timeType = timeType;
    }

    public void setScope(List<String> scope) {
        this.scope = scope;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
