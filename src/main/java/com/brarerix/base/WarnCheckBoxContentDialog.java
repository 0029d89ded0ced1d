package com.brarerix.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;

/**
 * Warning dialog with a title, one check box and two buttons. The right button reports whether the
 * box was checked. Any click on a button dismisses the dialog first.
 */
public class WarnCheckBoxContentDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final CheckBox cbContent;
    private final NoDoubleClickTextView tvCancel;
    private final NoDoubleClickTextView tvSure;
    private OnSureClickListener sureListener;

    public WarnCheckBoxContentDialog(Context context) {
        super(context, R.layout.base_dialog_warn_check_box_content);
        tvTitle = findViewById(R.id.base_dialog_warn_check_box_title);
        cbContent = findViewById(R.id.base_dialog_warn_check_box_check);
        tvCancel = findViewById(R.id.base_dialog_warn_check_box_cancel);
        tvSure = findViewById(R.id.base_dialog_warn_check_box_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public WarnCheckBoxContentDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Text of the check box.
     */
    public WarnCheckBoxContentDialog setContent(String content) {
        cbContent.setText(content);
        return this;
    }

    /**
     * Text of the left button, which only closes the dialog.
     */
    public WarnCheckBoxContentDialog leftText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public WarnCheckBoxContentDialog rightText(String text, OnSureClickListener listener) {
        tvSure.setText(text);
        this.sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == tvSure.getId() && sureListener != null) {
            sureListener.onRightClick(cbContent.isChecked());
        }
    }

    public interface OnSureClickListener {
        /**
         * @param checked whether the check box was checked
         */
        void onRightClick(boolean checked);
    }
}
