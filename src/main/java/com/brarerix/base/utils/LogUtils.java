/*
 * Thin wrappers over android.util.Log that use a default tag when the given one is null or empty.
 * A null message is written as the text "null".
 */
package com.brarerix.base.utils;

import android.util.Log;

/**
 * 日志输出，tag 为空时用 "LogUtils"。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
