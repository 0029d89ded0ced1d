/*
 * One page of per-department expert statistics: page, pages, limit and total describe the paging,
 * and list holds the ExpertStatisticListBean rows, all exposed through getters only.
 */
package com.belmetec.esp.expert.model;

import java.util.List;

public class ExpertDeptStatisticListVO {

    private int page;

    private int pages;
    private int limit;
    private int total;
    private List<ExpertStatisticListBean> list;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public List<ExpertStatisticListBean> getList() {
        return list;
    }

}
