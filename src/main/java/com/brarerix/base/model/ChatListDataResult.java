package com.brarerix.base.model;

/**
 * Answer to one {@link ChatListDataRequest}: index and type are echoed back, name and headUrl are
 * the user's or the group's, groupType only for groups.
 */
public class ChatListDataResult {
    private int index;
    private int type;
    private String name;
    private String headUrl;
    private Integer groupType;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }
}
