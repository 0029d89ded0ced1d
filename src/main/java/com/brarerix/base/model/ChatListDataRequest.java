package com.brarerix.base.model;

/**
 * Asks the server for the name and logo of one conversation partner. type 0 is a user, 1 a group;
 * index is the conversation's place in the caller's list and comes back unchanged in the answer.
 */
public class ChatListDataRequest {
    private int index;
    private Long targetId;
    private int type;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
