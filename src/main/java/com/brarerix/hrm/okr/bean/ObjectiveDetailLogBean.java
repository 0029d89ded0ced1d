/*
 * Holds one page of activity log entries for an objective or key result: the total entry count,
 * the total page count and the entries on this page.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

/**
 * 目标/关键成果动态的一页：总条数、总页数与本页的动态。
 */
public class ObjectiveDetailLogBean {

    /**
     * total counts entries across all pages, while list holds only the current page's entries.
     */
    private int total;
    private int pages;
    private List<OperationLogList> list;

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

    public List<OperationLogList> getList() {
        return list;
    }

    public void setList(List<OperationLogList> list) {
        this.list = list;
    }
}
