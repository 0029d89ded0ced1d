/*
 * Gathers the values for creating a task: team and organization scope, creator, title, start, end
 * and follow-up times, one join user plus a list of related users, urgency, a linked business
 * record by id and code, content, colour and follow-up reminder settings. Fields are private and
 * written only by setters, and no rule ties them together, so for example endTime is never checked
 * against startTime.
 */
package com.brarerix.crm.model.request.task;

import java.util.List;

public class CreateTaskDTO {
    private Long teamId;
    private Long organizationId;

    /**
     * createBy comes only from its setter; the class fills nothing from any other source.
     */
    private Long createBy;
    private String taskTitle;
    private Long startTime;
    private Long endTime;
    private Long followTime;
    /**
     * joinUser is a single Long while relatedUsers holds many; the two are stored apart, so they
     * may overlap or both be null.
     */
    private Long joinUser;
    private Integer taskEmergencyDegree;
    /**
     * businessId and businessCode are kept as a pair, with no check here that they belong
     * together.
     */
    private String businessId;
    private Integer businessCode;
    private String taskContent;
    private List<Long> relatedUsers;
    private String taskColor;
    /**
     * Reminder duration and reminder type are separate boxed Integers, so either one may be null
     * on its own.
     */
    private Integer nextFollowRemindDuration;
    private Integer nextFollowRemindType;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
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
