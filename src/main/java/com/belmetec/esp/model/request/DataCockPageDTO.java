/*
 * Adds a page number and a page size to the cockpit query. Both are ints, so they are 0 until set,
 * while the inherited filters stay null.
 */
package com.belmetec.esp.model.request;

import java.io.Serializable;

/**
 * 数据驾驶舱分页查询条件。
 */
public class DataCockPageDTO extends BaseDataCockpitDTO implements Serializable {
    private int pageNo;
    private int pageSize;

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
}
