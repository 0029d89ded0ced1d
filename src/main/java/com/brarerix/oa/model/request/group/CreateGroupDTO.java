package com.brarerix.oa.model.request.group;

import java.util.List;

/**
 * Gathers the name, image URL and two id lists, members and departments, for a new group; only
 * setters are defined and there is no group id field.
 */
public class CreateGroupDTO {
    private String groupName;
    private String groupUrl;
    /**
     * The member and department lists have the same shape as in AddGroupMember and are stored by
     * reference as passed.
     */
    private List<String> groupMemberIdList;
    private List<String> groupMemberDeptIdList;

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupMemberIdList(List<String> groupMemberIdList) {
        this.groupMemberIdList = groupMemberIdList;
    }

    public void setGroupMemberDeptIdList(List<String> groupMemberDeptIdList) {
        this.groupMemberDeptIdList = groupMemberDeptIdList;
    }
}
