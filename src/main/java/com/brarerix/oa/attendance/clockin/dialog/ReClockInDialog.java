/*
 * Centred confirmation dialog for a reissue request. The caller's single listener receives both
 * the cancel and the confirm clicks and must tell them apart by view id. Neither button closes the
 * dialog on its own, so the listener has to dismiss it.
 */
package com.brarerix.oa.attendance.clockin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarerix.oa.R;

/**
 * @Description: 打卡确认补卡申请提示弹窗
 */
public class ReClockInDialog extends Dialog {

    private TextView tvContent;

    public ReClockInDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialogfooter);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Window features must be requested before setContentView adds content.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        setCancelable(true);
        setContentView(R.layout.oa_dialog_re_clock_in);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
        findViewById(R.id.btn_confirm).setOnClickListener(listener);
    }

    public void show(String msg) {
        super.show();
        // The message is inserted into the oa_re_clock_in_format string resource.
        tvContent.setText(getContext().getString(R.string.oa_re_clock_in_format, msg));
        // Stretches the shown window to the full screen width.
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = width;
            window.setAttributes(p);
        }
    }

}
