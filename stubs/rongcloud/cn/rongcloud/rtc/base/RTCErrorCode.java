// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: why an
// RTC request failed.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    /** Audio/video calls and meetings can't be had here. */
    RongRTCCodeNotSupported(50010, "RTC is not available");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
