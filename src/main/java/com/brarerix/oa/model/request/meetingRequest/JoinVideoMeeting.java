/*
 * Holds a room id, microphone and camera flags, a target user id and a ticket for joining a video
 * meeting, with a getter and setter for each.
 */
package com.brarerix.oa.model.request.meetingRequest;

public class JoinVideoMeeting {
    private String roomId;
    /**
     * Both flags are boxed Booleans, so their getters return null until set, and unboxing them
     * into a boolean at that point throws a NullPointerException.
     */
    private Boolean microphoneOn;
    private Boolean cameraOn;
    private String targetUserId;
    private String ticket;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCameraOn(Boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void setMicrophoneOn(Boolean microphoneOn) {
        this.microphoneOn = microphoneOn;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRoomId() {
        return roomId;
    }

    public Boolean getCameraOn() {
        return cameraOn;
    }

    public Boolean getMicrophoneOn() {
        return microphoneOn;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTicket() {
        return ticket;
    }
}
