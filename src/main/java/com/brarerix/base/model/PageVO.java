/*
 * Represents one page of results: the records on the page, the number of pages and the total
 * count.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

public class PageVO<T> implements Serializable {
    private List<T> records;
    private int pages;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
