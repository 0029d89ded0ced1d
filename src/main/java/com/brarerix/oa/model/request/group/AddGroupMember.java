/*
 * Carries a group id and two id lists, one of individual members and one of departments, for
 * adding to a group; only setters are defined.
 */
package com.brarerix.oa.model.request.group;

import java.util.List;

public class AddGroupMember {
    private String groupId;
    private List<String> groupMemberIdList;
    private List<String> groupMemberDeptIdList;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMemberIdList(List<String> groupMemberIdList) {
        this.groupMemberIdList = groupMemberIdList;
    }

    public void setGroupMemberDeptIdList(List<String> groupMemberDeptIdList) {
        this.groupMemberDeptIdList = groupMemberDeptIdList;
    }
}
