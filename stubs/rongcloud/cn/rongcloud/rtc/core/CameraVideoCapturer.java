// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the answer to
// a camera switch.
package cn.rongcloud.rtc.core;

public interface CameraVideoCapturer {

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
