/*
 * Generic result page holding the total number of pages and one page of items of type T, both
 * exposed read-only.
 */
package com.belmetec.esp.model.result;

import java.util.List;

public class DataCockpitPageVO<T> {

    private int pages;
    private List<T> list;

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
