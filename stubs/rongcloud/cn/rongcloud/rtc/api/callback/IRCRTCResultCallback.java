// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the answer to
// an RTC request without data.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCResultCallback {
    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode errorCode);
}
