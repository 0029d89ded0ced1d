/*
 * Pairs a task id with an int type; an unset type reads as 0.
 */
package com.brarerix.common.model.request.task;

/**
 * 任务详情可做操作的查询参数。
 */
public class TaskShowOperate {
    private String taskId;
    private int type;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
