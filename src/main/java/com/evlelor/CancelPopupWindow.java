/*
 * A full-width dialog anchored to the bottom of the screen, with three rows. The cancel row closes
 * it, and the no-save and save rows pass the tap to the OnDialogSelect set through setData. Call
 * setData before the dialog is shown, because both handlers call the listener directly.
 */
package com.evlelor;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;

public class CancelPopupWindow extends BaseDialog {

    private OnDialogSelect onDialogSelect;

    public CancelPopupWindow(Context context) {
        super(context, R.layout.cancel_popup_follow);

        // 设置宽度为屏幕宽度
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(com.brarerix.base.R.style.bottom_sheet_anim_style);
        // A tap outside closes the dialog the same way the cancel row does, and neither path
        // reaches the listener.
        setCanceledOnTouchOutside(true);
        TextView cancelText = findViewById(R.id.cancel_popup_follow_ios_cancel);
        TextView noSaveText = findViewById(R.id.cancel_popup_follow_ios_noSave);
        TextView saveText = findViewById(R.id.cancel_popup_follow_ios_save);
        cancelText.setOnClickListener(v -> {
            dismiss();
        });
        // Unlike cancel, the no-save and save handlers do not dismiss the dialog, so closing it is
        // left to the listener.
        noSaveText.setOnClickListener(v -> {
            onDialogSelect.onNoSave();
        });
        saveText.setOnClickListener(v -> {
            onDialogSelect.onSave();
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CancelPopupWindow setData(OnDialogSelect onDialogSelect) {
        this.onDialogSelect = onDialogSelect;
        return this;
    }

    public interface OnDialogSelect {
        void onNoSave();

        void onSave();
    }
}
