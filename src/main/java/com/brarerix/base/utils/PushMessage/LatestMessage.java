/*
 * Serializable snapshot of one conversation's latest message: the sender, the conversation's type
 * and target id, its notification and pin state, unread count, receive time and draft, the message
 * content with its object name, two separate extra strings, mention data, and name, size, remote
 * URL and local path fields for file-like messages. The typed fields use the io.rong.imlib
 * Conversation enums and MentionedInfo. Each field is filled and read through its own accessor
 * with no validation, and no field is derived from another, so whoever builds an instance decides
 * which fields are meaningful.
 */
package com.brarerix.base.utils.PushMessage;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;

/**
 * 最新消息Bean
 */

public class LatestMessage implements Serializable {
    private String draft; //会话草稿
    private String senderUserId;
    /**
     * Both enum fields stay null until set, unlike the primitive fields below, which start at 0 or
     * false.
     */
    private Conversation.ConversationType conversationType;
    private Conversation.ConversationNotificationStatus
            notificationStatus;
    private long receivedTime;
    private boolean isDestruct;
    private int unreadMessageCount;
    private String targetId;
    private boolean isTop;

    /**
     * The explicit false matches Java's default for a boolean field, so an instance reports not
     * real-private until setRealPrivate(true) is called.
     */
    private boolean isRealPrivate = false; //是否是真实私聊


    //MessageContent 消息内容 + 消息类型
    private String content;
    private String objectName;


    /**
     * mExtra and extra are independent: each has its own accessor pair, setting one leaves the
     * other unchanged, and toString prints both.
     */
    private String mExtra;
    private String extra;

    private boolean flag;

    /**
     * mentionedInfo and isAt are stored separately; setting the mention data does not update isAt,
     * so the caller sets each one.
     */
    private MentionedInfo mentionedInfo;

    private boolean isAt;


    //*************** 图片文件等大消息类型的数据 ***********************
    private String fileMediaUrl;
    private String fileLocalPath;
    private String mName;
    /**
     * Boxed Long, so it is null when no size was set; unboxing getmSize() into a long without a
     * check throws NullPointerException.
     */
    private Long mSize;
    private  int latestMessageId;

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }


    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }


    public String getFileMediaUrl() {
        return fileMediaUrl;
    }

    public void setFileMediaUrl(String fileMediaUrl) {
        this.fileMediaUrl = fileMediaUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public Long getmSize() {
        return mSize;
    }

    public void setmSize(Long mSize) {
        this.mSize = mSize;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /**
     * The boolean setters drop the "is" prefix (setAt, setTop, setDestruct, setRealPrivate), so
     * under JavaBeans naming the properties are at, top, destruct and realPrivate.
     */
    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public boolean isRealPrivate() {
        return isRealPrivate;
    }

    public void setRealPrivate(boolean realPrivate) {
        isRealPrivate = realPrivate;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public boolean isDestruct() {
        return isDestruct;
    }

    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Leaves out mentionedInfo, isAt, latestMessageId and all four file fields (fileMediaUrl,
        // fileLocalPath, mName, mSize), so log lines do not show them.
        return "LatestMessage{" +
                "draft='" + draft + '\'' +
                ", senderUserId='" + senderUserId + '\'' +
                ", conversationType=" + conversationType +
                ", notificationStatus=" + notificationStatus +
                ", receivedTime=" + receivedTime +
                ", isDestruct=" + isDestruct +
                ", unreadMessageCount=" + unreadMessageCount +
                ", targetId='" + targetId + '\'' +
                ", isTop=" + isTop +
                ", isRealPrivate=" + isRealPrivate +
                ", content='" + content + '\'' +
                ", objectName='" + objectName + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", extra='" + extra + '\'' +
                ", flag=" + flag +
                '}';
    }
}
