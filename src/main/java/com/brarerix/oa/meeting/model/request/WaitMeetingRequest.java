/*
 * Query bean like AllMeetingRequest with an added start and end time window. Every field is a
 * string, and the bean can be rebuilt from JSON by Gson.
 */
package com.brarerix.oa.meeting.model.request;

import com.google.gson.Gson;

public class WaitMeetingRequest {

    private String userId;
    /**
     * The time bounds are plain strings. Their format is whatever caller and server agree on,
     * since nothing here parses or checks them.
     */
    private String presentStartTime;
    private String presentEndTime;
    private String departmentId;
    private String mettingName;
    private String mettingPlace;
    private String id;

    /**
     * Gson fills fields by matching JSON keys to field names, and keys absent from the JSON leave
     * fields null. Null or empty input yields null.
     */
    public static WaitMeetingRequest objectFromData(String str) {

        return new Gson().fromJson(str, WaitMeetingRequest.class);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPresentStartTime() {
        return presentStartTime;
    }

    public void setPresentStartTime(String presentStartTime) {
        this.presentStartTime = presentStartTime;
    }

    public String getPresentEndTime() {
        return presentEndTime;
    }

    public void setPresentEndTime(String presentEndTime) {
        this.presentEndTime = presentEndTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getMettingName() {
        return mettingName;
    }

    public void setMettingName(String mettingName) {
        this.mettingName = mettingName;
    }

    public String getMettingPlace() {
        return mettingPlace;
    }

    public void setMettingPlace(String mettingPlace) {
        this.mettingPlace = mettingPlace;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
