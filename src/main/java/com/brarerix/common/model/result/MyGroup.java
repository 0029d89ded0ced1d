/*
 * Read-only view of a saved group with id, name, groupUrl and an int type; memberNum is a String
 * rather than a number, so the count arrives as text.
 */
package com.brarerix.common.model.result;

/**
 * 我保存的群组。
 */
public class MyGroup {
    private String id;
    private String groupName;
    private String groupUrl;
    private int groupType;
    private String memberNum;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getMemberNum() {
        return memberNum;
    }
}
