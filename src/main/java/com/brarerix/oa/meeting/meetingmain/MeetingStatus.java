/*
 * Meeting status codes held as interface constants, each implicitly public static final.
 */
package com.brarerix.oa.meeting.meetingmain;

/**
 * 会议状态
 */
public interface MeetingStatus {

    int WAIT_START = 53201;

    int UNDERWAY = 53202;

    int FINISHED = 53203;

    int MYSELF = 53204;

}
