/*
 * One page of plans with a total count, a page count and the PlanListBean entries, all read-only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 计划的分页列表。
 */
public class PlanListResult {
    private int total;
    private int pages;
    private List<PlanListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<PlanListBean> getList() {
        return list;
    }
}
