// Stand-in for KLog (com.socks.library.KLog), written from this app's calls.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs through {@link android.util.Log}. A one-argument call is tagged with the simple name of the
 * calling class; {@code (tag, objects...)} joins the objects after the given tag.
 */
public final class KLog {

    private KLog() {
    }

    public static void v(Object msg) {
        Log.v(callerTag(), String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, join(objects));
    }

    public static void i(Object msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(callerTag(), String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(callerTag(), String.valueOf(msg));
        }
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, join(objects));
    }

    /**
     * Logs a JSON object or array text indented; any other text is logged as it is.
     */
    public static void json(String json) {
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(4);
                }
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(callerTag(), String.valueOf(text));
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    /** The simple name of the class that called KLog. */
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(KLog.class.getName())) {
                String simple = className.substring(className.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "KLog";
    }
}
