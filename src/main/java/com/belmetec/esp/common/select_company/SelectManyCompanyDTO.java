/*
 * Query object for a paged company search, grouping page number, page size and a name filter into
 * one serializable object.
 */
package com.belmetec.esp.common.select_company;

import java.io.Serializable;

/**
 * 选择企业列表查询条件。
 */
public class SelectManyCompanyDTO implements Serializable {
    /**
     * Both ints default to 0, so a caller that forgets to set them passes 0 for page number and
     * page size.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Stays null when no name filter is set.
     */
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
