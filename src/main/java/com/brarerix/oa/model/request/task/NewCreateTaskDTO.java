/*
 * Request payload for a task that holds both creation fields (createBy, teamId) and update fields
 * (updateBy, updateRemake), plus the task's id, name, objective, urgency, start and end times,
 * three id lists for leaders, executors and copied users, a remark, a reminder duration, file and
 * image attachments and a meetingId. Every field has a setter, and id is the only field with a
 * getter.
 */
package com.brarerix.oa.model.request.task;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public class NewCreateTaskDTO {

    private Long createBy;
    private Long teamId;
    private Long updateBy;
    private Long id;
    private String updateRemake;
    private String missionName;
    private String missionObjective;
    /**
     * missionExigence is a primitive int and defaults to 0 when never set, while every other
     * scalar field is boxed or a String and defaults to null, so a 0 here cannot be told apart
     * from an unset value.
     */
    private int missionExigence;
    /**
     * Start and end times are separate Longs; this class does not check that the end comes after
     * the start.
     */
    private Long missionStartTime;
    private Long missionEndTime;
    /**
     * The three id lists are stored as given, with no copy, so later changes to a caller's list
     * show up here as well.
     */
    private List<Long> missionLeaderIds;
    private List<Long> missionExecuteIds;
    private List<Long> missionCopyIds;
    private String missionRemark;
    private Integer missionRemindDuration;

    /**
     * Files and images use different model types, AttachmentFileModel and ImageResultModel, so the
     * two lists cannot be swapped.
     */
    private List<AttachmentFileModel> missionFile;
    private List<ImageResultModel> missionImg;
    private Long meetingId;

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public void setMissionFile(List<AttachmentFileModel> missionFile) {
        this.missionFile = missionFile;
    }

    public void setMissionImg(List<ImageResultModel> missionImg) {
        this.missionImg = missionImg;
    }

    /**
     * Returns null until setId is called, since id is a boxed Long.
     */
    public Long getId() {
        return id;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateRemake(String updateRemake) {
        this.updateRemake = updateRemake;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionObjective(String missionObjective) {
        this.missionObjective = missionObjective;
    }

    public void setMissionExigence(int missionExigence) {
        this.missionExigence = missionExigence;
    }

    public void setMissionStartTime(Long missionStartTime) {
        this.missionStartTime = missionStartTime;
    }

    public void setMissionEndTime(Long missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public void setMissionLeaderIds(List<Long> missionLeaderIds) {
        this.missionLeaderIds = missionLeaderIds;
    }

    public void setMissionExecuteIds(List<Long> missionExecuteIds) {
        this.missionExecuteIds = missionExecuteIds;
    }

    public void setMissionCopyIds(List<Long> missionCopyIds) {
        this.missionCopyIds = missionCopyIds;
    }

    public void setMissionRemark(String missionRemark) {
        this.missionRemark = missionRemark;
    }

    public void setMissionRemindDuration(Integer missionRemindDuration) {
        this.missionRemindDuration = missionRemindDuration;
    }
}
