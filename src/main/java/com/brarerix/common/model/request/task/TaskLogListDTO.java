/*
 * Pages the log entries of one task; the paging ints are primitives, so an unset page number or
 * size is 0.
 */
package com.brarerix.common.model.request.task;

/**
 * 任务日志列表的分页条件。
 */
public class TaskLogListDTO {
    private String taskId;
    private int pageNum;
    private int pageSize;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
