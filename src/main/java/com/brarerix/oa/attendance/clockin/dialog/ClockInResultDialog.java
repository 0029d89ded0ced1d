/*
 * Bottom sheet that reports a punch result. show fills the icon, status, time colour and place,
 * widens the window to the screen, and starts a 2.5-second timer that closes the dialog. Each show
 * disposes the previous timer first, and onStop disposes the pending one, so an earlier timer does
 * not close a later showing. The history link closes the sheet and opens ClockInHistoryActivity.
 */
package com.brarerix.oa.attendance.clockin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 上下班打卡结果dialog
 */
public class ClockInResultDialog extends Dialog implements View.OnClickListener {

    private ImageView icState;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvPos;
    private Disposable timerDisposable;

    public ClockInResultDialog(Context context) {
        super(context, R.style.dialogfooter);
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content has been added.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setWindowAnimations(R.style.bottom_sheet_anim_style);
        }
        setCancelable(true);
        setContentView(R.layout.oa_dialog_clock_in_result);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_today_history).setOnClickListener(this);
        icState = findViewById(R.id.ic_state);
        tvState = findViewById(R.id.tv_state);
        tvTime = findViewById(R.id.tv_time);
        tvPos = findViewById(R.id.tv_pos);
    }

    /**
     * isNormal picks both the icon and the time colour: grey when normal, red otherwise.
     */
    public void show(boolean isNormal, String state, String time, String pos) {
        icState.setImageResource(isNormal ? R.drawable.ic_clock_in_usual : R.drawable.ic_clock_in_invalid);
        tvState.setText(state);
        tvTime.setText(time);
        tvTime.setTextColor(getContext().getResources().getColor(
                isNormal ? R.color.color909399 : R.color.colorFF6565));
        tvPos.setText(pos);
        super.show();
        // Width is set after super.show so the shown window spans the full screen width.
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = width;
            window.setAttributes(p);
        }
        // Cancels a timer left from an earlier show before starting a new one.
        if (timerDisposable != null) timerDisposable.dispose();
        Observable.timer(2500, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so onStop or the next show can cancel it.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (isShowing()) dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // A timer error also closes the dialog, so it cannot stay open indefinitely.
                if (isShowing()) dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timerDisposable != null) timerDisposable.dispose();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (isShowing()) dismiss();
        } else if (id == R.id.tv_today_history) {
            // Dismisses first, then starts the history screen from the dialog's context.
            if (isShowing()) dismiss();
            getContext().startActivity(new Intent(getContext(), ClockInHistoryActivity.class));
        }
    }
}
