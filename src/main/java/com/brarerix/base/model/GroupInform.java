/*
 * Stores the fields of one group notice: which group it is about (id, name, image url and type),
 * what kind of notice it is, and its text. The class only holds what the parser gives it and
 * decides nothing itself.
 */
package com.brarerix.base.model;

/**
 * The extra of a group notice message (message type 16). groupMessageType 9 means the group was
 * dissolved by its owner.
 */
public class GroupInform {
    /**
     * groupId is a String here, while ChatListDataRequest keys a target by a Long, so comparing
     * the two needs a conversion.
     */
    private String groupId;
    private String groupName;
    private String groupUrl;
    /**
     * groupType is a boxed Integer and stays null when the extra leaves it out. groupMessageType
     * is a primitive int and reads 0 in that case.
     */
    private Integer groupType;
    private int groupMessageType;
    private String messageContent;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public int getGroupMessageType() {
        return groupMessageType;
    }

    public void setGroupMessageType(int groupMessageType) {
        this.groupMessageType = groupMessageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
