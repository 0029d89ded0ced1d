/*
 * Names a task, the user to assign it to and a remark, all as strings set through setters.
 */
package com.brarerix.common.model.request.task;

/**
 * 重新指派任务的参数。
 */
public class RepeatTaskDTO {
    private String taskId;
    private String userId;
    private String remark;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
