// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written from this app's calls. The served
// utilcode 1.30.7 needs AndroidX (its RegexUtils, ActivityUtils and ToastUtils load AndroidX classes),
// which this support-library build doesn't have.
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows text in a short platform toast, made with the process's application; a call from
     * another thread is posted to the main thread.
     */
    public static void showShort(CharSequence text) {
        Runnable show = () -> Toast.makeText(getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }

    private static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to show a toast with", e);
        }
    }
}
