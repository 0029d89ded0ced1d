/*
 * Task list query keyed by a business code and a business id, with an int status-type filter and
 * page and size for paging. Every field is set only through setters, and the three ints stay 0
 * until assigned, so an unset size remains 0.
 */
package com.brarerix.common.plan.model.request;

/**
 * 计划（节点）下任务列表的查询条件。
 */
public class TaskListRequest {
    private String businessCode;
    private String businessId;
    private int taskStatusType;
    private int page;
    private int size;

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setTaskStatusType(int taskStatusType) {
        this.taskStatusType = taskStatusType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
