/*
 * Single-method callback passing an RCRTCLiveInfo to the listener on success.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;

public interface PublishResourceListener {

    void onSuccess(RCRTCLiveInfo LiveInfo);
}
