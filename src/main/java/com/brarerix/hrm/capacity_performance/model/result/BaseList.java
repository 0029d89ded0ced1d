/*
 * Generic page of results: the total count, the page count and one page's items.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.util.List;

import lombok.Data;

@Data
public class BaseList<T> {

    /**
     * 总数
     */
    private int total;

    /**
     * 总页数
     */
    private int pages;

    /**
     * 通用返回
     */
    private List<T> list;
}
