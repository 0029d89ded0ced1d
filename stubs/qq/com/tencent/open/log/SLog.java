// Stand-in for the QQ open SDK's logger (com.tencent.open.log), written from this app's calls; it
// writes to the Android log.
package com.tencent.open.log;

import android.util.Log;

public class SLog {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
