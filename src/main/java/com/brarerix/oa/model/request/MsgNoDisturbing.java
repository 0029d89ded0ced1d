/*
 * Mutable request for muting a conversation: the user, the conversation target and type, and an
 * int mute flag.
 */
package com.brarerix.oa.model.request;

public class MsgNoDisturbing {

    private String userId;
    private String conversationTargetId;
    private String conversationType;
    /**
     * An int, not a boolean, that defaults to 0; no range check limits the values it accepts.
     */
    private int isMute;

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

    /**
     * Lists all four fields and quotes the string ones, e.g. MsgNoDisturbing{userId='u1',
     * conversationTargetId='t1', conversationType='x', isMute=1}; a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "MsgNoDisturbing{" +
                "userId='" + userId + '\'' +
                ", conversationTargetId='" + conversationTargetId + '\'' +
                ", conversationType='" + conversationType + '\'' +
                ", isMute=" + isMute +
                '}';
    }
}
