/*
 * Mutable JSON bean for a meeting query by user, department, meeting name, place and id, all held
 * as strings. It can be rebuilt from a JSON string with Gson.
 */
package com.brarerix.oa.meeting.model.request;

import com.google.gson.Gson;

public class AllMeetingRequest {

    private String userId;
    private String departmentId;
    private String mettingName;
    private String mettingPlace;
    private String id;

    /**
     * Gson maps JSON keys to field names, so keys must be spelled as the fields are, such as
     * mettingName. A null or empty string yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static AllMeetingRequest objectFromData(String str) {

        return new Gson().fromJson(str, AllMeetingRequest.class);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
