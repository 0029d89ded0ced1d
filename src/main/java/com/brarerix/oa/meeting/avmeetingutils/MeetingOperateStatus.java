/*
 * Six int action codes from 53131; the first three reuse MediaTypes' numbers.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface MeetingOperateStatus {

    int ACTION_JOIN = 53131 ;
    int ACTION_LEAVE = 53132;
    int ACTION_KICK = 53133;
    int ACTION_INVITE= 53134;
    int ACTION_REJECT =  53135;
    int ACTION_APPROVE =  53136;
}
