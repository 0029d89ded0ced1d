/*
 * Single-method callback handing an RCRTCRoom over on success.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import cn.rongcloud.rtc.api.RCRTCRoom;

public interface JoinRoomListener {

 void onSuccess(RCRTCRoom room);
}
