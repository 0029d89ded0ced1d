/*
 * Drives a resend-code button. While the countdown ticks, the TextView is unclickable and shows
 * the remaining seconds in grey; on finish it becomes clickable again in blue with a retry label.
 */
package com.brarerix.base.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * <P>描述需求/功能/用法:倒计时</P>
 *
 *
 */
public class CountDownUtils extends CountDownTimer {
    private TextView textView;

    public CountDownUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新获取");
        textView.setTextColor(Color.parseColor("#328CFF"));
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as 59s.
        textView.setText("重发验证码" + " (" + l / 1000 + "s)");
        textView.setTextColor(Color.parseColor("#606266"));
    }
}
