package com.brarerix.oa.model.request.meetingRequest;

/**
 * Pairs a room id with a destroy flag; the flag is a primitive boolean, so it defaults to false.
 */
public class ExitMeetingRoom {
    private String roomId;
    private boolean isDestroy;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }
}
