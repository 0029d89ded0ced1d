/*
 * Remembers the activity last created or resumed, as BaseApplication reports it, without keeping
 * it from being collected. getCurrentActivity returns null once the activity is gone.
 */
package com.brarerix.base.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity。BaseApplication 在 Activity resume 时更新。
 */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();

    /**
     * A weak reference, so holding the last activity does not keep it in memory after it is
     * destroyed.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 当前 Activity，没有或已被回收时为 null。
     */
    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
