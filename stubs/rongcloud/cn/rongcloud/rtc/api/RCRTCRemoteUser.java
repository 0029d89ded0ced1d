// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: another user
// in a joined room. No room can be joined here, so none is ever made.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRemoteUser {

    private final String userId;
    private final List<RCRTCInputStream> streams = new ArrayList<>();

    RCRTCRemoteUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }

    public void switchToNormalStream(IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported);
        }
    }
}
