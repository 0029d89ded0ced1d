/*
 * Five int member status codes, numbered 53141 through 53145.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface MeetingMediaMemberStatus {

    int CONNECT = 53141 ;
    int BUSY = 53142;
    int REFUSE = 53143;
    int UNREACTED= 53144;
    int HUNG =  53145;
}
