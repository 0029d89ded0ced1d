// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the local
// microphone stream. There is no microphone capture here; the switch is only kept.
package cn.rongcloud.rtc.api.stream;

public class RCRTCMicOutputStream {

    private boolean microphoneDisabled;

    public RCRTCMicOutputStream() {
    }

    public void setMicrophoneDisable(boolean disable) {
        microphoneDisabled = disable;
    }
}
