// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from this app's calls.
package me.jessyan.autosize.utils;

import android.util.Log;

/** Log output under the tag "AndroidAutoSize". */
public class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
