/*
 * A message dialog with a title, a message and confirm and cancel buttons, configured by chained
 * setters that each return the dialog. setCancelText is the only method here that makes the cancel
 * button and its divider visible. Either button closes the dialog first and then calls its
 * listener, if one was set.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvDialogMessageTitle;
    private TextView mTvDialogMessageMessage;
    private TextView mTvDialogMessageCancel;
    private TextView mTvDialogMessageConfirm;
    private View mVDialogMessageLine;
    private OnCancelClickListener cancelListener;
    private OnConfirmClickListener confirmListener;

    public MessageDialog(Context context) {
        super(context, R.layout.dialog_message);
        initView();
    }

    private void initView() {
        mTvDialogMessageTitle = (TextView) findViewById(R.id.tv_dialog_message_title);
        mTvDialogMessageMessage = (TextView) findViewById(R.id.tv_dialog_message_message);
        mTvDialogMessageCancel = (TextView) findViewById(R.id.tv_dialog_message_cancel);
        mTvDialogMessageConfirm = (TextView) findViewById(R.id.tv_dialog_message_confirm);
        mTvDialogMessageCancel.setOnClickListener(this);
        mTvDialogMessageConfirm.setOnClickListener(this);
        mVDialogMessageLine = findViewById(R.id.v_dialog_message_line);
    }

    /**
     * The divider is shown together with the cancel button, so the separator only appears once
     * there are two buttons to separate.
     */
    public MessageDialog setCancelText(String text) {
        mVDialogMessageLine.setVisibility(View.VISIBLE);
        mTvDialogMessageCancel.setVisibility(View.VISIBLE);
        mTvDialogMessageCancel.setText(text);
        return this;
    }

    public MessageDialog setConfirmText(String text) {
        mTvDialogMessageConfirm.setText(text);
        return this;
    }

    /**
     * Takes a CharSequence, so styled text with spans can be passed as well as plain strings.
     */
    public MessageDialog setMessage(CharSequence message) {
        mTvDialogMessageMessage.setText(message);
        return this;
    }

    public MessageDialog setTitle(String title) {
        mTvDialogMessageTitle.setText(title);
        return this;
    }

    /**
     * 左边点击监听
     *
     * @return
     */
    public MessageDialog setCancelListener(OnCancelClickListener cancelListener) {
        // Optional: when this is null, pressing cancel only closes the dialog.
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 右边点击监听
     *
     * @return
     */
    public MessageDialog setConfirmListener(OnConfirmClickListener confirmListener) {
        // Optional: when this is null, pressing confirm only closes the dialog.
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before dispatching means the listener runs after this dialog is already gone,
        // so it can safely open another one. A missing listener is simply skipped.
        dismiss();
        if (v.getId() == R.id.tv_dialog_message_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        } else if (v.getId() == R.id.tv_dialog_message_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        }

    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
