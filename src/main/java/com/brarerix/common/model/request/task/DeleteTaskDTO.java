/*
 * Request body for deleting a task by its string id, with a flag that chooses forced deletion.
 */
package com.brarerix.common.model.request.task;

public class DeleteTaskDTO {
    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 0不强制删除 1强制删除
     */
    private Integer isForceDelete;

    public void setIsForceDelete(Integer isForceDelete) {
        this.isForceDelete = isForceDelete;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
