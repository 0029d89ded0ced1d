/*
 * Bottom-anchored confirmation dialog built on BaseDialog from the app_setting_dialog layout. The
 * constructor positions and animates the window and binds the three text views, then setData fills
 * in the texts and installs the callback. setData must run before either button is clicked,
 * because the click listeners call onDialogSelect, which is null until then. Neither listener
 * dismisses the dialog; that is left to the callback.
 */
package com.brarerix.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;

public class SettingBottomDialog extends BaseDialog {

    private TextView tvReminder;
    private NoDoubleClickTextView tvCancle;
    private NoDoubleClickTextView tvSure;
    private OnDialogSelect onDialogSelect;

    public SettingBottomDialog(Context context) {
        super(context, R.layout.app_setting_dialog);

        setWidth(1);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottom_sheet_anim_style);
        setCanceledOnTouchOutside(true);


        tvCancle = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_close);
        tvReminder=findViewById(R.id.tv_reminder);
        tvCancle.setOnClickListener(v -> onDialogSelect.onCancel());
        tvSure.setOnClickListener(v -> onDialogSelect.onSure());
    }

    public SettingBottomDialog setData(int type,String reminder, String sure, String cancel, OnDialogSelect selectDialog){
        this.onDialogSelect = selectDialog;
        tvCancle.setText(cancel);
        tvSure.setText(sure);
        tvReminder.setText(reminder);
        // A type of 1 centers the reminder both ways. Any other value centers it only vertically,
        // leaving the default horizontal alignment.
        tvReminder.setGravity(type==1?Gravity.CENTER:Gravity.CENTER_VERTICAL);
        return this;
    }


    public interface OnDialogSelect {

        void onCancel();

        void onSure();

    }
}
