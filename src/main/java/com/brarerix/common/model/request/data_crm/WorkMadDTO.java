/*
 * Holds a company id, an int query type and start and end time strings; it has the same fields and
 * setters as WorkMadParam in the request package.
 */
package com.brarerix.common.model.request.data_crm;

/**
 * 工作狂排行的查询条件。
 */
public class WorkMadDTO {
    private String companyId;
    private int queryType;
    private String startTime;
    private String endTime;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
