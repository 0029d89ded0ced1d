/*
 * Query for work report data for one company and user, both primitive long ids, with tab and type
 * strings and either a start and end date or a single date. No setter validates or relates the
 * dates, so any combination of the three may be set.
 */
package com.brarerix.common.model.request.ai_report;

/**
 * 工作报告（AI 报告）数据的查询条件。
 */
public class WorkReportListDTO {
    private long companyId;
    private long userId;
    private String tab;
    private String type;
    private String startDate;
    private String endDate;
    private String date;

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
