/*
 * One static boolean shared process-wide, false until something sets it.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public class JumpType {

    // true 跳转到消息页面
    public static boolean isMsgPage;
}
