/*
 * Holds the full state of one follow-up task for its detail and edit screens: content, the joined
 * user, the related business, reminder settings, status and the handling record. Most coded values
 * appear twice, as a number and as view text, and the class declares Serializable so the whole
 * object can go through Java serialization.
 */
package com.brarerix.crm.model.result.task;

import com.brarerix.crm.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * A follow-up task as its detail and edit screens read it.
 */
public class FollowTaskDetailVO implements Serializable {

    private String taskTitle;
    private String followTime;
    /**
     * joinUser is a boxed Long and the coded fields below are Integers, so each may be null and
     * must be checked before unboxing.
     */
    private Long joinUser;
    private String joinUserName;
    private String joinUserHeadUrl;
    private Integer taskEmergencyDegree;
    private String businessId;
    private Integer businessCode;
    private String viewBusiness;
    private String taskContent;
    /**
     * relatedUsersInfo holds user models and viewRelatedUsers holds their text form; they are
     * separate fields, and nothing here keeps them in step.
     */
    private List<UserInfoModel> relatedUsersInfo;
    private String taskColor;
    /**
     * The reminder duration and type are Integers here and Strings in viewNextFollowRemindDuration
     * and viewNextFollowRemindType, and each pair is stored separately.
     */
    private Integer nextFollowRemindDuration;
    private Integer nextFollowRemindType;
    private String taskId;
    private String viewTaskStatus;
    private String viewTaskEmergencyDegree;
    private String viewRelatedUsers;
    private String viewNextFollowRemindDuration;
    private String viewNextFollowRemindType;
    private String createTime;
    private String updateTime;
    /**
     * disposeUser is a String while joinUser is a Long, so code that compares the two must convert
     * one side.
     */
    private String disposeUser;
    private String disposeUserName;
    /**
     * All times, including disposeTime, are text, so no date parsing happens here.
     */
    private String disposeTime;
    private String disposeInfo;

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getFollowTime() {
        return followTime;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }

    public Integer getTaskEmergencyDegree() {
        return taskEmergencyDegree;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Integer getBusinessCode() {
        return businessCode;
    }

    public String getViewBusiness() {
        return viewBusiness;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public List<UserInfoModel> getRelatedUsersInfo() {
        return relatedUsersInfo;
    }

    public String getTaskColor() {
        return taskColor;
    }

    public Integer getNextFollowRemindDuration() {
        return nextFollowRemindDuration;
    }

    public Integer getNextFollowRemindType() {
        return nextFollowRemindType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getViewTaskStatus() {
        return viewTaskStatus;
    }

    public String getViewTaskEmergencyDegree() {
        return viewTaskEmergencyDegree;
    }

    public String getViewRelatedUsers() {
        return viewRelatedUsers;
    }

    public String getViewNextFollowRemindDuration() {
        return viewNextFollowRemindDuration;
    }

    public String getViewNextFollowRemindType() {
        return viewNextFollowRemindType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDisposeUser() {
        return disposeUser;
    }

    public String getDisposeUserName() {
        return disposeUserName;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public String getDisposeInfo() {
        return disposeInfo;
    }
}
