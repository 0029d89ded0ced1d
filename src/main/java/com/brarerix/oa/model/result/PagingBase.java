/*
 * Generic page of results with a total, a page count and the page's items. It has getters only, so
 * instances come from deserialization. pages lets a caller compare the current page number to
 * decide whether more pages remain.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：总页数和当前页数据
 */
public class PagingBase<T> implements Serializable {
    private int total;
    private int pages;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
