/*
 * Carries paging, a pending-item type and a keyword for the to-do list; the accessors read and
 * write the fields directly.
 */
package com.belmetec.esp.blow_whistle.model.request;

import java.io.Serializable;

/**
 * 待办列表查询条件。
 */
public class WillListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * Its bean property name is willType, not type as in the other list queries; it defaults to 0.
     */
    private int willType;
    private String keyword;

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

    public int getWillType() {
        return willType;
    }

    public void setWillType(int willType) {
        this.willType = willType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
