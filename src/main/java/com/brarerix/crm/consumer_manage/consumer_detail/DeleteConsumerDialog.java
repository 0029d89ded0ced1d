/*
 * Shows a confirmation dialog with a caller-supplied message and a checkbox. The checkbox state is
 * reported to the caller only when the confirm button is tapped.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;

public class DeleteConsumerDialog extends BaseDialog implements View.OnClickListener {

    private CheckBox mCheckBox;
    private NoDoubleClickTextView tvCancel;
    private NoDoubleClickTextView tvSure;
    private TextView mTvContent;

    private OnSureClickListener sureListener;

    public DeleteConsumerDialog(Context context, String content, OnSureClickListener listener) {
        super(context, R.layout.consumer_dialog_delete);

        sureListener = listener;
        mCheckBox = findViewById(R.id.checkBox);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        mTvContent= findViewById(R.id.tv_content);

        mTvContent.setText(content);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. Cancel does nothing more, while confirm then passes
        // whether the checkbox was ticked to the listener, which is skipped if null.
        dismiss();
        if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onClick(mCheckBox.isChecked());
            }
        }
    }

    /**
     * Receives the checkbox state read at the moment confirm was tapped.
     */
    public interface OnSureClickListener {
        void onClick(boolean checked);
    }

}
