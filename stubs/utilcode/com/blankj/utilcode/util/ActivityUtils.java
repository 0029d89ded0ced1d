// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written from this app's calls. The served
// utilcode 1.30.7 needs AndroidX (its RegexUtils, ActivityUtils and ToastUtils load AndroidX classes),
// which this support-library build doesn't have.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Finishes every running activity of class clz.
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * The activities that the process's ActivityThread holds; empty when they can't be read.
     */
    private static List<Activity> getActivityList() {
        List<Activity> list = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null) {
                    list.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
