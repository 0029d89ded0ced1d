// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls. Audio/video
// rooms and live streams can't be had here: joining a room, subscribing to a live stream and
// starting the camera answer the callback's failure path (RTCErrorCode.RongRTCCodeNotSupported) on
// the main thread; leaving or unsubscribing, with nothing joined, answers success.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;

public class RCRTCEngine {

    private static RCRTCEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RCRTCCameraOutputStream defaultVideoStream = new RCRTCCameraOutputStream();
    private final RCRTCMicOutputStream defaultAudioStream = new RCRTCMicOutputStream();
    private boolean speakerEnabled;

    private RCRTCEngine() {
    }

    public static synchronized RCRTCEngine getInstance() {
        if (instance == null) {
            instance = new RCRTCEngine();
        }
        return instance;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return defaultAudioStream;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public void joinRoom(String roomId, RCRTCRoomType roomType, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        fail(callback);
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public void subscribeLiveStream(String liveUrl, RCRTCRoomType roomType,
                                    IRCRTCResultDataCallback<List<RCRTCInputStream>> callback) {
        fail(callback);
    }

    public void unsubscribeLiveStream(String liveUrl, IRCRTCResultCallback callback) {
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    private void fail(IRCRTCResultDataCallback<?> callback) {
        if (callback != null) {
            handler.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotSupported));
        }
    }
}
