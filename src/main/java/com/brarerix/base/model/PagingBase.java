/*
 * Lighter page holder with the total item count, the total page count and this page's items, but
 * no page number or size. It is Serializable on the same terms as PageUtil.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer.
 */
public class PagingBase<T> implements Serializable {
    /**
     * Both counts default to 0 when absent, and list stays null, not empty, until it is set.
     */
    private int totalCount;
    private int totalPages;
    private List<T> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
