/*
 * Sets the status bar's look through window flags and system UI visibility bits.
 * changeStatusTextColor makes the bar transparent with content drawn under it,
 * setNativeStatusTextColor flips only the text color bit, and setStatusBarBgColor gives the bar a
 * solid color.
 */
package com.brarerix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明沉浸（界面自己用占位 View 撑出状态栏高度）、文字颜色、背景色。
 */
public class StatusUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }

    /**
     * 状态栏透明、内容延伸到状态栏下，并设置状态栏文字颜色。
     *
     * @param isDark true 深色文字（浅色背景），false 白色文字
     */
    public static void changeStatusTextColor(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it overrides the status bar color; the
        // background flag is needed for setStatusBarColor to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below API 23 the light-bar flag is not added, so text stays white even when isDark is
        // true.
        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags, so any set earlier are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 只改状态栏文字颜色，不改变沉浸方式。
     *
     * @param isDark true 深色文字，false 白色文字
     */
    public static void setNativeStatusTextColor(Activity activity, boolean isDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so the fullscreen layout bits set by changeStatusTextColor
        // survive.
        int flags = decorView.getSystemUiVisibility();
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏背景色
     */
    public static void setStatusBarBgColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }
}
