/*
 * Carries paging, an int type and a keyword for the to-submit list; it has the same field shape as
 * InitiatedListDTO but is a separate type.
 */
package com.belmetec.esp.blow_whistle.model.request;

import java.io.Serializable;

/**
 * 待提交列表查询条件。
 */
public class ToSubmitListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * type defaults to 0 when never set, and any int is accepted.
     */
    private int type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
