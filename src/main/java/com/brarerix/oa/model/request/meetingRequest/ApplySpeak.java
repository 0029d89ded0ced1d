package com.brarerix.oa.model.request.meetingRequest;

/**
 * Pairs a room id with a role given as an int code; setters only, and an unset role reads 0.
 */
public class ApplySpeak {
    private String roomId;
    private int role;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
