/*
 * Carries the one meeting-room id of a delete request. The id is a Long, so it reads null until
 * set.
 */
package com.brarerix.oa.meetingroom.entity;

public class DeleteMeetingRoomDTO {

    /**
     * meetingRoomId : 2
     */

    private Long meetingRoomId;

    public Long getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(Long meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }
}
