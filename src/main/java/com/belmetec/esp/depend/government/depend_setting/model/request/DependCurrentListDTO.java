/*
 * Query for the current pairing list: pageNum and pageSize for paging, plus an optional
 * companyName.
 */
package com.belmetec.esp.depend.government.depend_setting.model.request;

import java.io.Serializable;

/**
 * 当前包联列表查询条件。
 */
public class DependCurrentListDTO implements Serializable {
    private int pageNum;
    private int pageSize;
    /**
     * Null when not set; the two int paging fields default to 0.
     */
    private String companyName;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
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
