/*
 * Carries the fields for marking one task deleted: task id, team id, the updating user's id and
 * the deletion flag.
 */
package com.brarerix.crm.model.result.task;

public class DeleteTaskDTO {

    private String taskId;

    private Long teamId;

    private Long updateBy;

    /**
     * Boxed, so the flag stays null unless setIsDeleted is called.
     */
    private Integer isDeleted;

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }
}
