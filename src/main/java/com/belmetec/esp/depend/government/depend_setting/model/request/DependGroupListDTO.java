/*
 * Paging-only query for the pairing group list; page and pageSize are both 0 if never set.
 */
package com.belmetec.esp.depend.government.depend_setting.model.request;

import java.io.Serializable;

/**
 * 包联分组列表查询条件。
 */
public class DependGroupListDTO implements Serializable {
    private int page;
    private int pageSize;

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
}
