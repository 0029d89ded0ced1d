/*
 * Paged search for daily updates. Page number and page size default to 0, and the keyWords filter
 * stays null until it is set.
 */
package com.belmetec.esp.daily_dynamic.model.request;

import java.io.Serializable;

/**
 * 每日动态列表查询条件。
 */
public class DailyDynamicListDTO implements Serializable {
    private int pageNum;
    private int pageSize;
    /**
     * Spelled keyWords with a capital W, so any mapping by field name must use that exact
     * spelling.
     */
    private String keyWords;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
