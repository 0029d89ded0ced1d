// Stand-in for the RongCloud call SDK (io.rong.calllib), written from this app's calls. Voice and
// video calls can't be had here: starting or accepting a call answers the screen's listener, on
// the main thread, with onError(ENGINE_NOT_FOUND); there is never a call to hang up, switch or
// change.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCallClient {

    private static final RongCallClient INSTANCE = new RongCallClient();

    private Handler handler;
    private IRongCallListener listener;

    private RongCallClient() {
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    /**
     * No call can be made: answers the listener with onError and returns no call id.
     */
    public String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                            List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        reportNoCall();
        return null;
    }

    public void acceptCall(String callId) {
        reportNoCall();
    }

    public void hangUpCall(String callId) {
    }

    /** No call is running, so no one can be added to it. */
    public void addParticipants(String callId, ArrayList<String> userIds, ArrayList<String> observerUserIds) {
        reportNoCall();
    }

    public void setEnableLocalVideo(boolean enabled) {
    }

    public void changeCallMediaType(RongCallCommon.CallMediaType mediaType) {
    }

    public void switchCamera() {
    }

    public void setEnableSpeakerphone(boolean enabled) {
    }

    private synchronized void reportNoCall() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(() -> {
            IRongCallListener current = listener;
            if (current != null) {
                current.onError(RongCallCommon.CallErrorCode.ENGINE_NOT_FOUND);
            }
        });
    }
}
