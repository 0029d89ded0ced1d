/*
 * Carries the settings for joining a meeting: room, name, type, optional member ordering, a live
 * URL, the ids of participating users and whether a meeting record is built. Every field is
 * read-only.
 */
package com.brarerix.esp.model.message;

import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;

import java.util.ArrayList;

public class JoinMeeting {


    /**
     * isOpenSort : 1
     * liveUrl : www.baidu.com
     * meetingType : 2
     * isBuildMeetingRecord : false
     */

    private String roomId;

    private String meetingName;
    /**
     * Both lists are typed as ArrayList and returned by reference.
     */
    private ArrayList<ParticipantSort> memberSort;
    private int isOpenSort;
    private String liveUrl;
    private ArrayList<String> participateUserIds;
    private int meetingType;
    private Boolean isBuildMeetingRecord;

    public ArrayList<ParticipantSort> getMemberSort() {
        return memberSort;
    }

    public int getIsOpenSort() {
        return isOpenSort;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRoomId() {
        return roomId;
    }




    public String getMeetingName() {
        return meetingName;
    }

    public ArrayList<String> getParticipateUserIds() {
        return participateUserIds;
    }

    public int getMeetingType() {
        return meetingType;
    }

    /**
     * Returns a boxed Boolean that can be null; using it in a boolean test without a check throws
     * NullPointerException.
     */
    public Boolean getBuildMeetingRecord() {
        return isBuildMeetingRecord;
    }
}
