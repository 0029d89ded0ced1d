/*
 * Pages the child tasks of the task named by parentTaskId, using page and size rather than the
 * pageNum and pageSize of the other task lists.
 */
package com.brarerix.common.model.request.task;

/**
 * 子任务列表的分页条件。
 */
public class ChildTaskListDTO {
    private String parentTaskId;
    private int page;
    private int size;

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
