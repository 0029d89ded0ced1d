// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the answer to
// an RTC request with data.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCResultDataCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailed(RTCErrorCode errorCode);
}
