/*
 * Paged query for plan reports, optionally narrowed by node id, with page and limit as ints.
 * Fields are written only through setters, and page and limit stay 0 if never set.
 */
package com.brarerix.common.plan.model.request;

/**
 * 计划（或节点）汇报列表的分页条件。
 */
public class PlanReportListDTO {
    private String planId;
    private String nodeId;
    private int page;
    private int limit;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
