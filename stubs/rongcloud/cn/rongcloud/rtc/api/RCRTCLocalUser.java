// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: this user in
// a joined room. No room can be joined here, so none is ever made.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;

public class RCRTCLocalUser {

    RCRTCLocalUser() {
    }

    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {
        if (callback != null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported);
        }
    }

    public void subscribeStreams(List<RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported);
        }
    }

    /** Nothing was published, so there is nothing to take back. */
    public void unpublishDefaultStreams(IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
