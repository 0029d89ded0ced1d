/*
 * Query filter for work data by user, company, type and either a single date or a start and end
 * date, plus a list of user ids. Getters exist only for the company id and the three date strings,
 * so those can be read back after setting, while the rest are set only. The dates are plain
 * strings with no parsing or range check. The single user id is a String while the id list holds
 * Longs.
 */
package com.brarerix.common.model.request;

import java.util.List;

/**
 * 工作数据（OA/OKR 等）的查询条件。
 */
public class WorkDataParams {
    private String userId;
    private String companyId;
    private String type;
    private String date;
    private String startDate;
    private String endDate;
    private List<Long> userIdArray;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setUserIdArray(List<Long> userIdArray) {
        this.userIdArray = userIdArray;
    }
}
