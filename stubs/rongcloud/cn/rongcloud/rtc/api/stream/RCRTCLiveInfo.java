// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: a published
// live stream. Nothing can be published here, so none is ever made.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class RCRTCLiveInfo {

    private final String roomId;
    private final String userId;
    private final String liveUrl;

    RCRTCLiveInfo(String roomId, String userId, String liveUrl) {
        this.roomId = roomId;
        this.userId = userId;
        this.liveUrl = liveUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /** Mixing can't be had here: answers the callback's failure path at once. */
    public void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported);
        }
    }
}
