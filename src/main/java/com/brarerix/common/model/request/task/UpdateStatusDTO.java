/*
 * Sets a task's status with a remark; taskStatus is a boxed Integer with a getter, so callers can
 * read it back and see null when no status was set.
 */
package com.brarerix.common.model.request.task;

/**
 * 修改任务状态的参数。
 */
public class UpdateStatusDTO {
    private String taskId;
    private Integer taskStatus;
    private String remark;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
