/*
 * Request body for adding members to a group: the group id and the list of selected members, both
 * set and read through plain accessors.
 */
package com.brarerix.common.model.request;

import java.util.List;

/**
 * 添加群成员
 */
public class AddGroupMember {

    private String groupId;
    private List<SelectGroupMember> groupMemberDTOS;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<SelectGroupMember> getGroupMemberDTOS() {
        return groupMemberDTOS;
    }

    public void setGroupMemberDTOS(List<SelectGroupMember> groupMemberDTOS) {
        this.groupMemberDTOS = groupMemberDTOS;
    }
}
