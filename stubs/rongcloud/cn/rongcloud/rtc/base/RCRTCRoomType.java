// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the kind of
// room to join.
package cn.rongcloud.rtc.base;

public enum RCRTCRoomType {
    LIVE_AUDIO_VIDEO,
    LIVE_AUDIO
}
