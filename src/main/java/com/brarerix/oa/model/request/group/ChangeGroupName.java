/*
 * Renames a group by pairing the group id with the new name, both set through setters.
 */
package com.brarerix.oa.model.request.group;

/**
 * 修改群名称
 */
public class ChangeGroupName {
    private String groupId;
    private String groupName;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
