/*
 * Holds two string search criteria, report type and period type, each with a getter and a setter;
 * both start as null and nothing here checks their values.
 */
package com.brarerix.pes.model.request;

public class ReportTemplateSearchDTO {
    private String reportType;

    private String periodType;

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
