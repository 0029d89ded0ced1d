/*
 * Carries one page request for the member list, narrowed by a user id and a company name. The page
 * number and size are ints that start at 0 and the two strings start at null, so a caller sets
 * each field it needs.
 */
package com.belmetec.esp.model.request;

import java.io.Serializable;

/**
 * 包联干部列表查询条件。
 */
public class ServiceSpecialMemberListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    private String userId;
    private String companyName;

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
