/*
 * Holds one mute setting for a conversation, shaped like MsgTop but with an int mute flag in place
 * of the stick flag: target id and type as strings, creator and user ids, each behind a plain
 * getter and setter.
 */
package com.brarerix.base.utils.PushMessage;

public class NoDisturb {

    private String conversationTargetId;
    private String conversationType;
    private long createBy;
    /**
     * An int, not a boolean; the setter stores any value without a range check.
     */
    private int isMute;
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

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints all five fields, quoting the two string fields.
        return "NoDisturb{" +
                "conversationTargetId='" + conversationTargetId + '\'' +
                ", conversationType='" + conversationType + '\'' +
                ", createBy=" + createBy +
                ", isMute=" + isMute +
                ", userId=" + userId +
                '}';
    }
}
