/*
 * Mutable record of one user's settings for a conversation: the user id, the target id and the
 * conversation type as strings, and mute and stick flags held as ints rather than booleans.
 * Nothing here limits the flags to 0 and 1, so callers reading them decide how to treat other
 * values.
 */
package com.brarerix.oa.model.result;

public class ConversationState {
    private String userId;
    private String conversationTargetId;
    private String conversationType;
    /**
     * Both flags are primitive ints and read 0 when never set.
     */
    private int isMute;
    private int isStick;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }
}
