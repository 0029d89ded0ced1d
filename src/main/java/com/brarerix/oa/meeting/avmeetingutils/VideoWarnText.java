/*
 * Two constant display strings, named CLOSE_CAMERA and WAIT_JOIN.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface VideoWarnText {

    //视频
    String   CLOSE_CAMERA = "摄像头已关闭" ;
    String   WAIT_JOIN = "等待加入";
}
