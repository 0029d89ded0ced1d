/*
 * Holds the fields of a meeting-room request: id, name, number, site, an in-use flag and a list of
 * equipment ids, with plain getters and setters. The class doc shows sample values, such as
 * equipment given as the id list [1,2,3].
 */
package com.brarerix.oa.meetingroom.entity;

import java.util.List;

public class AddMeetingRoomReq {
    /**
     * meetingRoomNumber : 1
     * isUse : 1
     * meetingRoomEquipment : [1,2,3]
     */

    private Long meetingRoomId;
    private String meetingRoomName;
    /**
     * A primitive int, so it reads 0 when never set. The Long id and the String fields read null
     * instead.
     */
    private int meetingRoomNumber;
    private String meetingRoomSite;
    /**
     * An int flag; the class doc shows the value 1.
     */
    private int isUse;
    /**
     * Stays null until set. It is not initialised to an empty list, so callers must set it before
     * reading its elements.
     */
    private List<Long> meetingRoomEquipment;

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public List<Long> getMeetingRoomEquipment() {
        return meetingRoomEquipment;
    }

    public void setMeetingRoomEquipment(List<Long> meetingRoomEquipment) {
        this.meetingRoomEquipment = meetingRoomEquipment;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public int getMeetingRoomNumber() {
        return meetingRoomNumber;
    }

    public void setMeetingRoomNumber(int meetingRoomNumber) {
        this.meetingRoomNumber = meetingRoomNumber;
    }

    public String getMeetingRoomSite() {
        return meetingRoomSite;
    }

    public void setMeetingRoomSite(String meetingRoomSite) {
        this.meetingRoomSite = meetingRoomSite;
    }

    public Long getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(Long meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }
}
