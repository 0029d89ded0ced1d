/*
 * A read-only page of clues as received: list holds this page's rows, total the count over all
 * pages, pages the page count and pageNum the page returned.
 */
package com.brarerix.crm.thread.model.result;

import java.util.List;

/**
 * One page of the clue (lead) list.
 */
public class ClueListResult {

    private int total;
    private List<ClueListBean> list;
    private int pages;
    private int pageNum;

    public int getTotal() {
        return total;
    }

    public List<ClueListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getPageNum() {
        return pageNum;
    }
}
