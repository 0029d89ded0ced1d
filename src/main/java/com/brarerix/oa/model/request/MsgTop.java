/*
 * Mutable request for pinning a conversation: the user, the conversation target and type, and an
 * int stick flag, each with a getter and setter.
 */
package com.brarerix.oa.model.request;

public class MsgTop {

    private String userId;
    private String conversationTargetId;
    /**
     * An int that reads 0 until set, with no range check; since the class has no toString,
     * printing it gives only the default Object form.
     */
    private int isStick;
    private String conversationType;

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

    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }
}
