/*
 * Read-only holder for one page of T items plus a page count.
 */
package com.brarerix.common.relevance_team.model;

import java.util.List;

public class BaseList<T> {

    private List<T> list;
    private int    pages;

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
