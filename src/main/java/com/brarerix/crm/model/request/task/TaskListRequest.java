/*
 * Carries page, size and a status filter for the tasks tied to one business record, named by
 * businessCode and businessId; it has setters only.
 */
package com.brarerix.crm.model.request.task;

/**
 * Paging input for the tasks of one business record.
 */
public class TaskListRequest {

    private int page;
    private int size;
    private int taskStatusType;
    /**
     * businessCode is text here, while the result beans hold it as a number.
     */
    private String businessCode;
    private String businessId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTaskStatusType(int taskStatusType) {
        this.taskStatusType = taskStatusType;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
