/*
 * A dialog that asks for a reason text. Cancel just closes it. Confirm closes it and passes the
 * typed reason to the callback given to the constructor.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;
import com.hjq.toast.ToastUtils;

public class CancelReasonDialog extends BaseDialog implements View.OnClickListener {

    private EditText etReason;
    private OnCancelReasonSure onCancelReasonSure;

    public CancelReasonDialog(Context context, OnCancelReasonSure reasonSure) {
        super(context, R.layout.common_address_dialog_cancle_reason);
        onCancelReasonSure = reasonSure;
        etReason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            String reason = etReason.getText().toString();
            // Only an empty field is rejected, with a toast, and the dialog stays open. The text
            // is not trimmed, so spaces count as a reason.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.show("请填写拒绝理由");
            } else {
                // The dialog closes before the callback runs. The callback is called without a
                // null check.
                dismiss();
                onCancelReasonSure.onCancelReasonSureListener(reason);
            }
        }
    }

    public interface OnCancelReasonSure {
        void onCancelReasonSureListener(String reason);
    }


}
