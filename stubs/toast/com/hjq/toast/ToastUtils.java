// Stand-in for hjq Toast (com.hjq.toast.ToastUtils), written from this app's calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a platform {@link Toast}. {@link #init(Application)} keeps the application context that
 * every later toast is made with; a call from another thread is posted to the main thread.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Shows the text of a string resource.
     */
    public static void show(int id) {
        checkInit();
        show(sApplication.getResources().getText(id));
    }

    /**
     * Shows {@code String.valueOf(object)}.
     */
    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        checkInit();
        // An empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    /** The newest toast replaces the one still showing. */
    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text,
                text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized: call ToastUtils.init(Application) first");
        }
    }
}
