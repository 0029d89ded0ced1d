package com.brarerix.oa.model.request.meetingRequest;

/**
 * Pairs a room id with a target user id; setters only, and both are stored as the strings given.
 */
public class KickOut {
    private String roomId;
    private String targetUserId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
