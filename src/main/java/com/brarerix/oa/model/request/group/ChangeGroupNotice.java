package com.brarerix.oa.model.request.group;

/**
 * Pairs a group id with its notice text; only setters are defined, and the text is stored
 * unchecked.
 */
public class ChangeGroupNotice {
    private String groupId;
    private String groupNotice;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }
}
