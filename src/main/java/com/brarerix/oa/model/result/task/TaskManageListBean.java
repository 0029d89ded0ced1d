/*
 * A serializable row of a task list: id, status, name, urgency, start and end times, a text
 * completion value, creator id and name, creation time, and a list of TaskUserInfo entries. Every
 * field has a getter and a setter, and each accessor stores or returns the value exactly as given.
 */
package com.brarerix.oa.model.result.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TaskManageListBean implements Serializable {

    private String createBy;

    private String id;
    /**
     * Status and urgency are primitive ints and read 0 when unset.
     */
    private int missionStatus;
    private String missionName;
    private int missionExigence;
    /**
     * Start and end are strings while createTime is a Date, so sorting or comparing across them
     * needs a conversion.
     */
    private String missionStartTime;
    private String missionEndTime;
    /**
     * Completion is carried as text, not as a number or flag.
     */
    private String strIsAccomplish;
    private String createByName;

    /**
     * Although named like a set, the field is a List, so duplicates and order are kept as given.
     */
    private List<TaskUserInfo> userDataVoSet;

    /**
     * Returns the same Date object that was set, so changing it through either reference changes
     * what this bean holds.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    private Date createTime;

    public List<TaskUserInfo> getUserDataVoSet() {
        return userDataVoSet;
    }

    public void setUserDataVoSet(List<TaskUserInfo> userDataVoSet) {
        this.userDataVoSet = userDataVoSet;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getId() {
        return id;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public String getMissionName() {
        return missionName;
    }

    public int getMissionExigence() {
        return missionExigence;
    }

    public String getMissionStartTime() {
        return missionStartTime;
    }

    public String getMissionEndTime() {
        return missionEndTime;
    }

    public String getStrIsAccomplish() {
        return strIsAccomplish;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionExigence(int missionExigence) {
        this.missionExigence = missionExigence;
    }

    public void setMissionStartTime(String missionStartTime) {
        this.missionStartTime = missionStartTime;
    }

    public void setMissionEndTime(String missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public void setStrIsAccomplish(String strIsAccomplish) {
        this.strIsAccomplish = strIsAccomplish;
    }


}
