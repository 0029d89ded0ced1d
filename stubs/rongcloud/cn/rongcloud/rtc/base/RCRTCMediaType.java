// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the kind of
// a media stream.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO,
    VIDEO
}
