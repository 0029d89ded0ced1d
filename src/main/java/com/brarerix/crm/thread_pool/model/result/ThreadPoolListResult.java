/*
 * A read-only page of pools as received: list holds this page's rows, total the row count over all
 * pages, and pages the page count.
 */
package com.brarerix.crm.thread_pool.model.result;

import java.util.List;

/**
 * One page of the clue pools.
 */
public class ThreadPoolListResult {

    private List<ThreadPoolListBean> list;
    private int pages;
    private int total;

    public List<ThreadPoolListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
