package com.brarerix.oa.model.request.group;

/**
 * Identifies one group message by group id, message timestamp and message uid, along with a user
 * id. All four are strings, so the timestamp is kept as text, not as a number.
 */
public class DeleteGroupMessageDTO {

    private String groupId;
    private String msgTimestamp;
    private String msgUid;
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
