/*
 * Filters warning reports by keyword and an int process flag and pages them with pageNo and
 * pageSize; the ints all read 0 until set.
 */
package com.brarerix.common.model.request.warn_report;

/**
 * 预警报告列表的查询条件。
 */
public class WarnReportDataDTO {
    private String keyword;
    private int processFlag;
    private int pageNo;
    private int pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProcessFlag(int processFlag) {
        this.processFlag = processFlag;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
