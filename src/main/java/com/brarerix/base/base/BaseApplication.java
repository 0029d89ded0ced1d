/*
 * Sets up app-wide services once per process and keeps a static reference to itself for code that
 * has no context. Its lifecycle callbacks feed two trackers. Each created activity is pushed on
 * ActivityManage's stack and removed when destroyed. MyActivityManager's current activity is
 * updated on both create and resume. The class also holds one app-wide flag for the home screen's
 * team switch.
 */
package com.brarerix.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.brarerix.base.utils.SharedUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * 应用的 Application：启动时初始化本地存储（SharedUtils、MMKV）、图片加载（Fresco）、Toast，
 * 并跟踪 Activity 栈（ActivityManage）和当前 Activity（MyActivityManager）。
 */
public class BaseApplication extends Application {

    private static BaseApplication sApp;

    /**
     * 首页是否刚切换过团队
     */
    private boolean homeCheckTeam;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getApp returns this instance from here on; before onCreate
        // it returns null.
        sApp = this;

        SharedUtils.initShared(this);
        MMKV.initialize(this);
        // Fresco 初始化时 SoLoader 读取本机库目录；没有本机库目录的运行环境（JVM 上的 Robolectric）给一个空目录。
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(getFilesDir(), "lib").getAbsolutePath();
        }
        // Application.onCreate runs before any activity, so Fresco is ready before any of its
        // image views inflate.
        Fresco.initialize(this);
        ToastUtils.init(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on create rather than on resume, so the stack holds each activity once
                // for its whole life.
                ActivityManage.push(activity);
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Also updated on resume, so going back to an older activity makes it current
                // again.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManage.remove(activity);
            }
        });
    }

    public static BaseApplication getApp() {
        return sApp;
    }

    /**
     * Returns the same instance as getApp.
     */
    public static BaseApplication getBaseApplication() {
        return sApp;
    }

    public boolean isHomeCheckTeam() {
        return homeCheckTeam;
    }

    public void setHomeCheckTeam(boolean homeCheckTeam) {
        this.homeCheckTeam = homeCheckTeam;
    }
}
