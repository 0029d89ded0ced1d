/*
 * Query for one company's problem and request list, made of a page number, a page size and a
 * teamId.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.request;

import java.io.Serializable;

/**
 * 企业问题诉求列表查询条件。
 */
public class CompanyMatterDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * Null when never set, while the two paging ints default to 0.
     */
    private String teamId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
