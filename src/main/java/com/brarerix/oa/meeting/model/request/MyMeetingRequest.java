/*
 * Has the same query fields as AllMeetingRequest, but user, department and id are ints. These
 * default to 0 when unset or absent from the JSON.
 */
package com.brarerix.oa.meeting.model.request;

import com.google.gson.Gson;

public class MyMeetingRequest {

    private int userId;
    private int departmentId;
    private String mettingName;
    private String mettingPlace;
    private int id;

    /**
     * Gson returns null for empty input. A non-numeric JSON value for an int field makes parsing
     * throw.
     */
    public static MyMeetingRequest objectFromData(String str) {

        return new Gson().fromJson(str, MyMeetingRequest.class);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
