/*
 * Holds a snapshot of a conversation's latest message together with list-level state such as
 * unread count, top placement and notification status. It is a plain bean: each field is set from
 * outside and read back unchanged, and toString prints all ten fields.
 */
package com.brarerix.oa.model.result;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * Description：融云会话列表最后一条消息
 */
public class LatestMessage implements Serializable {
    private int notificationStatus;
    private String content;
    private String extra;
    /**
     * destructTime and isDestruct are stored separately; nothing here ties a nonzero time to the
     * flag being true.
     */
    private long destructTime;
    private boolean isDestruct;
    private long sentTime;
    private int unreadMessageCount;
    private String senderId;
    /**
     * Boolean fields named isTop and isDestruct get accessors isTop()/setTop() and
     * isDestruct()/setDestruct(), with the prefix dropped in the setters.
     */
    private boolean isTop;
    /**
     * A Java enum, and every enum is serializable, so this field does not stop the bean from being
     * serialized.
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
     * String fields are wrapped in quotes even when null, so a null content prints as
     * content='null', which looks the same as the text "null".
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
