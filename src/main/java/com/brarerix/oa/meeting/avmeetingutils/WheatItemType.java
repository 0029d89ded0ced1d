/*
 * Four distinct int item type codes, numbered 1001 through 1004.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface WheatItemType {

    //视频
    int   VIDEO_TYPE = 1001 ;
    int   USER_LOGO_TYPE = 1002;
    int  DEVICE_STATUS_TYPE = 1003;
    int  WAIT_JOIN_TYPE = 1004;
}
