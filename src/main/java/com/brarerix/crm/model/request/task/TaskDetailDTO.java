/*
 * Names one task by its id together with the asking user and team; the fields are set here and
 * read by reflection.
 */
package com.brarerix.crm.model.request.task;

/**
 * Asks for one task.
 */
public class TaskDetailDTO {

    private long userId;
    private long teamId;
    private String taskId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
