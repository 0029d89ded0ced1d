/*
 * One bookable time slot: start and end time strings, a node number, int flags and a status label.
 * The booking time adapter and the timeline shape adapter treat a flag value of 1 as set and any
 * other value as unset. The booking adapter also rewrites the time strings and isCheck through the
 * setters.
 */
package com.brarerix.oa.meetingroom.entity;

public class MeetingRoomNodeBean {
    /**
     * scopeStartTime : 10:00
     * scopeEndTime : 10:30
     * node : 1
     * isCheck : 0
     * isCreateBy : 0
     */
    private String viewStatus;
    /**
     * The class doc shows HH:mm values. The booking adapter shortens eight-character values such
     * as HH:mm:ss to five characters and stores the result back here.
     */
    private String scopeStartTime;
    private String scopeEndTime;
    private int node;
    /**
     * Set to 1 or 0 by check-box clicks in the booking adapter. The value 1 also shows the blue
     * timeline overlay.
     */
    private int isCheck;
    /**
     * When 1, a checked slot that has not timed out stays clickable so it can be unchecked.
     */
    private int isCreateBy;
    /**
     * When 1, the slot's check box is disabled and the gray timeline overlay is shown.
     */
    private int isTimeOut;
    private int isCacheCheck;

    public String getScopeStartTime() {
        return scopeStartTime;
    }

    public void setScopeStartTime(String scopeStartTime) {
        this.scopeStartTime = scopeStartTime;
    }

    public String getScopeEndTime() {
        return scopeEndTime;
    }

    public void setScopeEndTime(String scopeEndTime) {
        this.scopeEndTime = scopeEndTime;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsCreateBy() {
        return isCreateBy;
    }

    public void setIsCreateBy(int isCreateBy) {
        this.isCreateBy = isCreateBy;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public int getIsCacheCheck() {
        return isCacheCheck;
    }

    public void setIsCacheCheck(int isCacheCheck) {
        this.isCacheCheck = isCacheCheck;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }
}
