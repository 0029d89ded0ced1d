/*
 * Carries a team, a task id and a page position for one task's timeline query; its fields have
 * setters only and are read by reflection.
 */
package com.brarerix.crm.model.request.task;

/**
 * Paging input for the activity timeline of one task.
 */
public class CommonTaskConditionDTO {

    private long teamId;
    private String taskId;
    /**
     * An unset page or pageSize stays 0.
     */
    private int page;
    private int pageSize;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
