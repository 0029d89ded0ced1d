/*
 * Holds a target role as an int code, a room id, a target user id and a ticket, each with a getter
 * and setter.
 */
package com.brarerix.oa.model.request.meetingRequest;

public class UpgradeRole {
    private int role;//目标角色
    private String roomId;
    private String targetUserId;
    /**
     * All four fields are plain values: role defaults to 0 and the strings to null until set, and
     * no setter validates its input.
     */
    private String ticket;

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
