/*
 * Holds one task's detail as returned by a task query, pairing most coded values with a display
 * string: businessCode with viewBusiness, taskEmergencyDegree with viewTaskEmergencyDegree,
 * taskStatus with viewTaskStatus, and the follow-up remind type and duration with their view
 * fields. Related users appear three ways: ids in relatedUsers, full models in relatedUsersInfo
 * and text in viewRelatedUsers, and nothing here keeps them in step. All times are plain strings
 * with no parsing. The class is Serializable, so any field added must hold a serializable type or
 * writing an instance fails.
 */
package com.brarerix.crm.model.result.task;

import com.brarerix.crm.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：查询任务明细
 */
public class CommonTaskDetailVO implements Serializable {

    /**
     * Kept as a String, unlike numeric ids such as joinUser, so callers compare it with equals
     * rather than by value.
     */
    private String taskId;
    private String taskTitle;
    private String taskContent;
    /**
     * Boxed Integer, so it is null when absent, and unboxing it to int in that state throws
     * NullPointerException; viewBusiness holds the text to show for it.
     */
    private Integer businessCode;
    private String viewBusiness;
    private String businessId;
    /**
     * Numeric id of the participant; joinUserName and joinUserHeadUrl describe the same user for
     * display.
     */
    private Long joinUser;
    private String joinUserName;
    private String viewTaskEmergencyDegree;
    private String viewRelatedUsers;//关联用户
    /**
     * A String here while the emergency degree and remind fields are Integer, so status checks
     * compare text, not numbers.
     */
    private String taskStatus;
    private String viewTaskStatus;
    private String viewNextFollowRemindType;
    private String viewNextFollowRemindDuration;
    /**
     * All four time fields are unparsed strings, so ordering or comparing them depends on the
     * format of whatever fills them.
     */
    private String updateTime;
    private String createTime;
    private String startTime;
    private String endTime;
    private String taskPlan;
    private String taskColor;
    /**
     * Coded value behind viewNextFollowRemindType; like nextFollowRemindDuration it is a boxed
     * Integer and may be null.
     */
    private Integer nextFollowRemindType; //下次跟进提醒方式
    private Integer nextFollowRemindDuration;
    /**
     * Full user models for the related users, held alongside the id list relatedUsers and the text
     * viewRelatedUsers; updating one of the three does not update the others.
     */
    private List<UserInfoModel> relatedUsersInfo;//相关人
    private Integer taskEmergencyDegree;//紧急程度
    private String joinUserHeadUrl;//参与人头像
    private List<Long> relatedUsers;//关联用户id

    /**
     * Unlike joinUser, the disposal owner is held as a String, with disposeUserName as its display
     * name; disposeTime is an unparsed string like the other times.
     */
    private String disposeUser;//处置负责人
    private String disposeUserName;//处置负责人名字
    private String disposeTime;
    private String disposeInfo;//处置措施

    public String getTaskColor() {
        return taskColor;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }

    public void setJoinUserHeadUrl(String joinUserHeadUrl) {
        this.joinUserHeadUrl = joinUserHeadUrl;
    }

    public Integer getTaskEmergencyDegree() {
        return taskEmergencyDegree;
    }

    public void setTaskEmergencyDegree(Integer taskEmergencyDegree) {
        this.taskEmergencyDegree = taskEmergencyDegree;
    }

    public Integer getNextFollowRemindType() {
        return nextFollowRemindType;
    }

    public void setNextFollowRemindType(Integer nextFollowRemindType) {
        this.nextFollowRemindType = nextFollowRemindType;
    }

    public Integer getNextFollowRemindDuration() {
        return nextFollowRemindDuration;
    }

    public void setNextFollowRemindDuration(Integer nextFollowRemindDuration) {
        this.nextFollowRemindDuration = nextFollowRemindDuration;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<UserInfoModel> getRelatedUsersInfo() {
        return relatedUsersInfo;
    }

    public void setRelatedUsersInfo(List<UserInfoModel> relatedUsersInfo) {
        this.relatedUsersInfo = relatedUsersInfo;
    }

    public void setDisposeUser(String disposeUser) {
        this.disposeUser = disposeUser;
    }

    public void setDisposeUserName(String disposeUserName) {
        this.disposeUserName = disposeUserName;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public void setDisposeInfo(String disposeInfo) {
        this.disposeInfo = disposeInfo;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public Integer getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }

    public String getViewBusiness() {
        return viewBusiness;
    }

    public void setViewBusiness(String viewBusiness) {
        this.viewBusiness = viewBusiness;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getViewTaskEmergencyDegree() {
        return viewTaskEmergencyDegree;
    }

    public void setViewTaskEmergencyDegree(String viewTaskEmergencyDegree) {
        this.viewTaskEmergencyDegree = viewTaskEmergencyDegree;
    }

    public String getViewRelatedUsers() {
        return viewRelatedUsers;
    }

    public void setViewRelatedUsers(String viewRelatedUsers) {
        this.viewRelatedUsers = viewRelatedUsers;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getViewTaskStatus() {
        return viewTaskStatus;
    }

    public void setViewTaskStatus(String viewTaskStatus) {
        this.viewTaskStatus = viewTaskStatus;
    }

    public String getViewNextFollowRemindType() {
        return viewNextFollowRemindType;
    }

    public void setViewNextFollowRemindType(String viewNextFollowRemindType) {
        this.viewNextFollowRemindType = viewNextFollowRemindType;
    }

    public String getViewNextFollowRemindDuration() {
        return viewNextFollowRemindDuration;
    }

    public void setViewNextFollowRemindDuration(String viewNextFollowRemindDuration) {
        this.viewNextFollowRemindDuration = viewNextFollowRemindDuration;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTaskPlan() {
        return taskPlan;
    }

    public void setTaskPlan(String taskPlan) {
        this.taskPlan = taskPlan;
    }

    /**
     * Like getRelatedUsersInfo, hands out the stored list, which is null if setRelatedUsers was
     * never called.
     */
    public List<Long> getRelatedUsers() {
        return relatedUsers;
    }

    public void setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }
}
