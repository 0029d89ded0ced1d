/*
 * Names the running system by prefixing the release string from Build.VERSION with "Android ".
 */
package com.brarerix.base.utils;

import android.os.Build;

/**
 * 设备系统
 */
public class OSUtils {

    /**
     * 系统名称，如 "Android 10"。
     */
    public static String getName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
