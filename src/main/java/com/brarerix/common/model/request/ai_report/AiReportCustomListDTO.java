/*
 * Paged filter for custom AI reports by status, user and team; page and pageSize are primitives
 * that read 0 until set, and status is a free string with no check.
 */
package com.brarerix.common.model.request.ai_report;

/**
 * 自定义 AI 报告列表的查询条件。
 */
public class AiReportCustomListDTO {
    private int page;
    private int pageSize;
    private String status;
    private String userId;
    private String teamId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
