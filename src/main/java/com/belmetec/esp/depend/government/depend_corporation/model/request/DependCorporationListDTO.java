/*
 * Query values for the paired-company list: page and pageSize for paging, an int status filter,
 * and userId and companyName as string filters.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.request;

import java.io.Serializable;

/**
 * 包联企业列表查询条件。
 */
public class DependCorporationListDTO implements Serializable {
    private int page;
    private int pageSize;
    /**
     * Sent as an int, so it is 0 when never set; the records in the result carry status as a
     * String.
     */
    private int status;
    private String userId;
    /**
     * Null leaves this filter unset in the object, while an empty string is stored as given.
     */
    private String companyName;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
