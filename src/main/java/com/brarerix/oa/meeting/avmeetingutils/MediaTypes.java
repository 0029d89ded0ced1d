/*
 * Boxed Integer codes; compare with equals, since == compares references here.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface MediaTypes {

    //音视频
    Integer  COMMON_MEETING =  53131;
    //视频
    Integer  VIDEO_MEETING =  53132;
    //音频
    Integer  VOICE_MEETING =  53133;
}
