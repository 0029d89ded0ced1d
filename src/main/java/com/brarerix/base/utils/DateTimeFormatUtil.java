package com.brarerix.base.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <P>描述需求/功能/用法:日期格式化及时间显示</P>
 */
public class DateTimeFormatUtil {
    /**
     * 存储DateFormat的线程本地变量
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = new ThreadLocal<>();
    private static Handler handler;
    private static final List<Thread> loops = new CopyOnWriteArrayList<>();

    /**
     * 初始化DateFormat
     *
     * @param pattern 日期的格式，比如为yyyy-MM-dd HH:mm:ss等
     * @return 指定pattern的DateFormat
     */
    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // There is one instance per thread. applyPattern resets it on every call, so a later call
        // on the same thread changes the pattern of an instance returned earlier.
        SimpleDateFormat dateFormat = dateFormatThreadLocal.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            dateFormatThreadLocal.set(dateFormat);
        }
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    public static void timeShow(final TextView textView) {
        // The no-argument Handler binds to the calling thread's Looper, so call this from the main
        // thread. Each call replaces the static handler, and each loop posts to the handler of
        // its own view.
        final Handler viewHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String date = String.valueOf(msg.obj);
                textView.setText(date);
            }
        };
        handler = viewHandler;
        Thread loop = new Thread(() -> {
            try {
                while (true) {
                    SimpleDateFormat dateFormat = getSimpleDateFormat("HH:mm");

                    Message msg = viewHandler.obtainMessage();
                    msg.what = 100;
                    msg.obj = dateFormat.format(new Date());
                    viewHandler.sendMessage(msg);
                    // Posting every second makes the HH:mm text change within a second of the
                    // minute turning.
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        loops.add(loop);
        loop.start();

    }

    public static void handlerDestroy() {
        for (Thread loop : loops) {
            loop.interrupt();
        }
        loops.clear();
        if (handler == null) return;
        // The loop threads are stopped and queued messages are dropped.
        handler.removeCallbacksAndMessages(null);
    }
}
