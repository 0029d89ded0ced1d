/*
 * Runs on the main looper whichever thread constructs it. It exposes the owning activity only
 * through a weak reference, which callers must check before use.
 */
package com.brarerix.oa.document.pdfview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 在主线程处理下载回调发来的消息。只弱引用所在页面，页面关闭后不会因消息未处理而泄漏。
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    public MyHandler(Activity activity) {
        // Passing the main looper explicitly means a handler built on a background thread still
        // delivers its messages on the UI thread.
        super(Looper.getMainLooper());
        this.mActivity = new WeakReference<>(activity);
    }

    /**
     * 所在页面，已回收时为 null
     */
    public Activity getActivity() {
        return mActivity.get();
    }
}
