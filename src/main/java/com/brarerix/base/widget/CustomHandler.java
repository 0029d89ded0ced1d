/*
 * A Handler that holds its owner only weakly and passes each message to a callback while the owner
 * is still reachable.
 */
package com.brarerix.base.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CustomHandler<T> extends Handler {
    private HandleCallback handleCallback;
    private WeakReference<T> weakReference;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one. The callback is held strongly.
     */
    public CustomHandler(T t, HandleCallback handleCallback) {
        this.weakReference = new WeakReference<T>(t);
        this.handleCallback = handleCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once the owner has been collected, messages are dropped without reaching the callback.
        if (weakReference.get() != null && handleCallback != null) {
            handleCallback.handleMsg(msg);
        }
    }

    public interface HandleCallback {
        void handleMsg(Message msg);
    }
}
