/*
 * Captures a conversation's latest message state: content, extra text, destruct settings, sent
 * time, unread count, sender, pinned flag, notification status and the IM library's
 * Conversation.ConversationType. Plain getters and setters move values in and out, and toString
 * prints every field. Because it is Serializable, it can go through Java serialization, and the
 * enum field serializes by its constant name.
 */
package com.brarerix.esp.model.Result;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

public class LatestMessage implements Serializable {

    /**
     * content : 嗯嗯嗯嗯...
     * extra :
     * destructTime : 0
     * isDestruct : false
     * sentTime : 1507854074366
     * unreadMessageCount : 0
     * senderId : 001094
     * isTop : false
     * conversationType : PRIVATE
     */


    private int notificationStatus;
    private String content;
    private String extra;
    /**
     * destructTime and sentTime are primitive longs, so unset values read as 0 and a zero sentTime
     * cannot be told apart from a missing one.
     */
    private long destructTime;
    /**
     * The fields isDestruct and isTop are reached through isDestruct/setDestruct and isTop/setTop,
     * so as bean properties they are named destruct and top.
     */
    private boolean isDestruct;
    private long sentTime;
    private int unreadMessageCount;
    private String senderId;
    private boolean isTop;
    /**
     * The enum field stays null until set, and toString prints null in that case.
     */
    private Conversation.ConversationType conversationType;

    public int getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    public boolean isDestruct() {
        return isDestruct;
    }

    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }


    /**
     * Builds the text by string concatenation. Null strings print as null, string fields are
     * wrapped in single quotes, and content is printed in full however long it is.
     */
    @Override
    public String toString() {
        return "LatestMessage{" +
                "notificationStatus=" + notificationStatus +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", destructTime=" + destructTime +
                ", isDestruct=" + isDestruct +
                ", sentTime=" + sentTime +
                ", unreadMessageCount=" + unreadMessageCount +
                ", senderId='" + senderId + '\'' +
                ", isTop=" + isTop +
                ", conversationType=" + conversationType +
                '}';
    }
}
