/*
 * Keeps a stack of live activities in creation order, filled and drained by BaseApplication's
 * lifecycle callbacks. Callers can read the top, finish activities down to a given class, or
 * finish them all.
 */
package com.brarerix.base.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的 Activity 栈。BaseApplication 在 Activity 创建时入栈、销毁时出栈。
 */
public class ActivityManage {

    private static final Stack<Activity> activityStack = new Stack<>();

    private ActivityManage() {
    }

    /**
     * 入栈
     */
    static void push(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 出栈（Activity 销毁时）
     */
    static void remove(Activity activity) {
        // Removes the activity from any position, since one below the top can be destroyed first.
        activityStack.remove(activity);
    }

    /**
     * 栈顶的 Activity，栈为空时为 null。
     */
    public static Activity peek() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 关闭栈顶的 Activity，直到栈顶是 clazz 的实例为止；栈中没有 clazz 时全部关闭。
     */
    public static void popUntil(Class<?> clazz) {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.peek();
            // Needs an exact class match; an instance of a subclass of clazz does not stop the
            // loop.
            if (activity.getClass() == clazz) {
                return;
            }
            // Popped before finish, so the later remove from onActivityDestroyed finds nothing and
            // changes nothing.
            activityStack.pop();
            activity.finish();
        }
    }

    /**
     * 退出应用：关闭所有 Activity。
     */
    public static void onExit() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }
}
