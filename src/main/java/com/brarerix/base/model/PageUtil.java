/*
 * Generic page holder for list answers whose element type is T. Beyond PagingBase it also carries
 * pageSize and currPage, so a caller knows which page it has and how large pages are. Serializing
 * it succeeds only if every element in list is itself Serializable.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer.
 */
public class PageUtil<T> implements Serializable {
    private int totalCount;
    private int pageSize;
    /**
     * Stored as sent; nothing here derives totalPages from totalCount and pageSize. For example,
     * 45 items at 20 per page give 3 pages only if the sender says 3.
     */
    private int totalPages;
    /**
     * Like the other ints, it reads 0 when the answer omits it.
     */
    private int currPage;
    private List<T> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
