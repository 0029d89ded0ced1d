/*
 * Carries a task-list query: the asking user, the team and organizations, filter lists for
 * emergency degree and status, a scope, a time window and the page position. It has setters only,
 * so the fields leave the object by reflection.
 */
package com.brarerix.crm.model.request.task;

import java.util.List;

/**
 * Filter and paging input for the task list.
 */
public class CommonTaskListDTO {

    private long userId;
    private long teamId;
    /**
     * The setter stores the caller's list itself without copying, so later changes to that list
     * show up here; an unset list stays null.
     */
    private List<Long> organizationIds;
    private int page;
    private int pageSize;
    private List<Integer> taskEmergencyDegree;
    private int taskScope;
    private List<Integer> taskStatus;
    /**
     * Primitive long, so an unset time is 0, not null.
     */
    private long startTime;
    private long endTime;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationIds(List<Long> organizationIds) {
        this.organizationIds = organizationIds;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTaskEmergencyDegree(List<Integer> taskEmergencyDegree) {
        this.taskEmergencyDegree = taskEmergencyDegree;
    }

    public void setTaskScope(int taskScope) {
        this.taskScope = taskScope;
    }

    public void setTaskStatus(List<Integer> taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
