// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the local
// camera stream. There is no camera here: it keeps its view, config and frame listener, and
// starting or switching the camera answers the failure path (on the main thread).
package cn.rongcloud.rtc.api.stream;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCRTCCameraOutputStream {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RCRTCVideoStreamConfig videoConfig = RCRTCVideoStreamConfig.Builder.create().build();
    private RCRTCVideoView videoView;
    private IRCRTCVideoOutputFrameListener frameListener;
    private boolean muted;

    public RCRTCCameraOutputStream() {
    }

    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }

    public RCRTCVideoStreamConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig videoConfig) {
        if (videoConfig != null) {
            this.videoConfig = videoConfig;
        }
    }

    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        frameListener = listener;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public void startCamera(IRCRTCResultDataCallback<Boolean> callback) {
        if (callback != null) {
            handler.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported));
        }
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchHandler) {
        if (switchHandler != null) {
            handler.post(() -> switchHandler.onCameraSwitchError(RTCErrorCode.RongRTCCodeNotSupported.getReason()));
        }
    }
}
