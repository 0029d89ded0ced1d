/*
 * Request body for adding a progress entry to a task: the task id, a remark, and a completion
 * degree stored as an unchecked Integer.
 */
package com.brarerix.common.model.request.task;

public class TaskAddLogDTO {
    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 任务说明
     */
    private String remark;
    /**
     * 任务进度
     */
    private Integer completionDegree;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCompletionDegree(Integer completionDegree) {
        this.completionDegree = completionDegree;
    }
}
