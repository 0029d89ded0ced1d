/*
 * Paged node list query for one plan. Plan id, page number and page size are written only through
 * setters, and the two ints default to 0.
 */
package com.brarerix.common.plan.model.request;

/**
 * 计划节点列表的分页条件。
 */
public class PointListRequest {
    private String planId;
    private int pageNum;
    private int pageSize;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
