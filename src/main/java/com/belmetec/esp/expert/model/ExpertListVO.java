/*
 * One page of experts: total is the overall count, pages the page count and list the rows on this
 * page.
 */
package com.belmetec.esp.expert.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专家分页结果。
 */
public class ExpertListVO implements Serializable {
    private int total;
    private int pages;
    /**
     * Named list rather than records as in the other page results here, so readers must use
     * getList.
     */
    private List<ExpertListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ExpertListBean> getList() {
        return list;
    }

    public void setList(List<ExpertListBean> list) {
        this.list = list;
    }
}
