/*
 * Starts an activity of the given class after a delay, posted through one shared Handler.
 */
package com.brarerix.common.marketnew.markethome;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class MarketUtil {
    /**
     * Created at class load with no Looper argument, so it posts to that thread's looper. The
     * delay is in milliseconds.
     */
    private static Handler mHandler = new Handler();

    public static void jump2Activity(final Context context, final Class mClass, long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, mClass);
                context.startActivity(intent);
            }
        }, delay);
    }
}
