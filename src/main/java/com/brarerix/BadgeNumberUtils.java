package com.brarerix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Shows the unread count on the launcher icon. Launchers read it from a broadcast or a provider of
 * their own, so the count is handed to each known one; a launcher that knows none of them ignores
 * it.
 */
public class BadgeNumberUtils {

    private static final String TAG = "BadgeNumberUtils";

    private BadgeNumberUtils() {
    }

    /**
     * @param count unread count; 0 clears the badge
     */
    public static void sendBadgeNumber(Context context, int count) {
        if (context == null) {
            return;
        }
        int number = Math.max(count, 0);
        String launcherClass = getLauncherClassName(context);
        if (launcherClass == null) {
            return;
        }
        // The common broadcast read by Samsung and most other launchers.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        context.sendBroadcast(intent);
        // Huawei and Honor launchers read the count from their badge provider.
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClass);
            extra.putInt("badgenumber", number);
            context.getContentResolver().call(android.net.Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            Log.d(TAG, "no badge provider: " + e.getMessage());
        }
    }

    /**
     * The launcher activity of this app, or null when it has none.
     */
    private static String getLauncherClassName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return null;
        }
        ComponentName component = launchIntent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
