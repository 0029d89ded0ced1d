/*
 * Carries a room id that can only be written, since no getter is declared. The id is a Long, so it
 * may be null.
 */
package com.brarerix.esp.model.message;

public class StartMediaMeeting {
    private Long roomId;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }
}
