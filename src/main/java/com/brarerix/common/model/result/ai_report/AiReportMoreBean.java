/*
 * One entry of report history: a start date, an end date and a time-scope label, all plain strings
 * with no parsing, plus the reports grouped under them.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

public class AiReportMoreBean {

    private String startDate;
    private String endDate;
    private String timeScope;
    private List<AiReportBean> reportList;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public List<AiReportBean> getReportList() {
        return reportList;
    }
}
