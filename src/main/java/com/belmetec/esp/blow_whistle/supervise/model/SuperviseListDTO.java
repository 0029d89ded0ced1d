/*
 * Carries paging, two int type selectors, a keyword and a year for the supervision list query; the
 * setters store values unchecked.
 */
package com.belmetec.esp.blow_whistle.supervise.model;

import java.io.Serializable;

/**
 * 督办列表查询条件。
 */
public class SuperviseListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * type and overseeType are separate ints, each defaulting to 0, and nothing here relates one
     * to the other.
     */
    private int type;
    private int overseeType;
    private String keyword;
    /**
     * year is a String, as in SuperviseFilterBean, so it can be copied across without conversion.
     */
    private String year;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOverseeType() {
        return overseeType;
    }

    public void setOverseeType(int overseeType) {
        this.overseeType = overseeType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
