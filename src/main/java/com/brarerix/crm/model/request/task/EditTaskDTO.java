/*
 * Mirrors the task-creation fields for an update, naming the task by taskId and recording updateBy
 * where creation records createBy. It has no taskTitle field, so a title cannot be passed through
 * this object. Every field is a reference type, so any value not set stays null.
 */
package com.brarerix.crm.model.request.task;

import java.util.List;

public class EditTaskDTO {
    /**
     * taskId is a String, unlike the Long user ids, and picks the task the other fields apply to.
     */
    private String taskId;
    private Long teamId;
    private Long organizationId;

    private Long updateBy;
    private Long startTime;
    private Long endTime;
    private Long followTime;
    private Long joinUser;
    private Integer taskEmergencyDegree;
    private String businessId;
    private Integer businessCode;
    private String taskContent;
    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to that
     * list show through here.
     */
    private List<Long> relatedUsers;
    private String taskColor;
    private Integer nextFollowRemindDuration;
    private Integer nextFollowRemindType;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFollowTime(Long followTime) {
        this.followTime = followTime;
    }

    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    public void setTaskEmergencyDegree(Integer taskEmergencyDegree) {
        this.taskEmergencyDegree = taskEmergencyDegree;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public void setTaskColor(String taskColor) {
        this.taskColor = taskColor;
    }

    public void setNextFollowRemindDuration(Integer nextFollowRemindDuration) {
        this.nextFollowRemindDuration = nextFollowRemindDuration;
    }

    public void setNextFollowRemindType(Integer nextFollowRemindType) {
        this.nextFollowRemindType = nextFollowRemindType;
    }
}
