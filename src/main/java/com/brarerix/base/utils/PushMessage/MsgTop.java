/*
 * Holds one stick setting for a conversation: its target id and type as strings, the creator and
 * user ids, and an int stick flag, each behind a plain getter and setter. Unlike NoDisturb it has
 * no toString, so logging it prints only the default object identity.
 */
package com.brarerix.base.utils.PushMessage;

public class MsgTop {

    private String conversationTargetId;
    private String conversationType;
    private long createBy;
    /**
     * Stored as given; the setter accepts any int without a range check.
     */
    private int isStick;
    private long userId;

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public void setConversationTargetId(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
