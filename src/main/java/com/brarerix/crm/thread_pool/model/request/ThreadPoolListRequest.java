package com.brarerix.crm.thread_pool.model.request;

/**
 * Paging input for the clue pools; type says which pools.
 */
public class ThreadPoolListRequest {

    private int pageNum;
    private int pageSize;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
