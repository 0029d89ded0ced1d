/*
 * Holds one chat message as shown in a message list, together with display state such as a time
 * label, mention info and read receipts. Its view type is taken straight from msgType, so the
 * message kind stored there picks the adapter layout.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;
import java.util.Set;

public class PrivateChat implements MultiItemEntity, Serializable {
    private String UId;
    private int msgType;
    private int messageId;
    /**
     * content and mentionedInfo are non-transient, so serializing a PrivateChat also serializes
     * them; if either is non-null and not Serializable, writeObject throws
     * NotSerializableException.
     */
    private PrivateChatContent content;
    private long receivedTime;
    private int sentStatus;
    private boolean showTimeText;
    private MentionedInfo mentionedInfo;
    /**
     * isAt and isRead are stored flags; nothing here derives them from mentionedInfo or
     * readUserIdList, so whoever sets one must keep the other in step.
     */
    private boolean isAt;
    private boolean isRead;

    /**
     * A Set, so repeated ids collapse: adding "u1" twice leaves a size of 1, and its size can
     * serve as a count of distinct readers.
     */
    private Set<String> readUserIdList;

    public Set<String> getReadUserIdList() {
        return readUserIdList;
    }

    public void setReadUserIdList(Set<String> readUserIdList) {
        this.readUserIdList = readUserIdList;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public PrivateChatContent getContent() {
        return content;
    }

    public void setContent(PrivateChatContent content) {
        this.content = content;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public boolean isShowTimeText() {
        return showTimeText;
    }

    public void setShowTimeText(boolean showTimeText) {
        this.showTimeText = showTimeText;
    }

    /**
     * Returns msgType unchanged, e.g. msgType 5 gives item type 5, so every message type that can
     * arrive needs a layout registered in the adapter.
     */
    @Override
    public int getItemType() {
        return msgType;

    }

}
