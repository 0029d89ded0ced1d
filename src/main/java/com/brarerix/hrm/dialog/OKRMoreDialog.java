/*
 * Bottom sheet offering two caller-labelled actions plus cancel; choosing an action closes the
 * sheet and reports the chosen label.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;

/**
 * Describe: OKR 详情“更多”弹窗：编辑、删除两项，点中的一项把它的文字回传并关闭弹窗。
 */
public class OKRMoreDialog extends HrmBaseDialog {

    public OKRMoreDialog(Context context, String editText, String deleteText, CommonCallBackInterface<String> backInterface) {
        super(context, R.layout.hrm_dialog_okr_more);
        setWidth(1.f);
        Window window = getWindow();
        // getWindow may return null, and in that case the sheet keeps the default placement and
        // animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        TextView tvEdit = findViewById(R.id.hrm_okr_more_edit);
        TextView tvDelete = findViewById(R.id.hrm_okr_more_delete);
        tvEdit.setText(editText);
        tvDelete.setText(deleteText);
        // Shared by both actions. The callback receives the clicked view's text, so a caller tells
        // edit from delete by comparing that text with editText and deleteText; identical labels
        // could not be told apart.
        View.OnClickListener listener = view -> {
            dismiss();
            if (backInterface != null) {
                backInterface.result(((TextView) view).getText().toString());
            }
        };
        tvEdit.setOnClickListener(listener);
        tvDelete.setOnClickListener(listener);
        // Cancel only closes the dialog and never invokes the callback.
        findViewById(R.id.hrm_okr_more_cancel).setOnClickListener(view -> dismiss());
    }
}
