package com.brarerix.oa.model.request.group;

/**
 * Holds three string ids: the group, its current owner and the new owner. Only setters are
 * defined, and the class imposes no relation between the two owner ids.
 */
public class TransferGroupOwner {
    private String newGroupOwnerId;
    private String currentGroupOwnerId;
    private String groupId;

    public void setNewGroupOwnerId(String newGroupOwnerId) {
        this.newGroupOwnerId = newGroupOwnerId;
    }

    public void setCurrentGroupOwnerId(String currentGroupOwnerId) {
        this.currentGroupOwnerId = currentGroupOwnerId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
