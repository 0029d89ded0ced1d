/*
 * Bottom sheet with edit, close and cancel options. Taps on edit or close go to the listener
 * passed in the constructor, and any tap dismisses the sheet. When isCreateBy is true, the close
 * option and its divider line are hidden.
 */
package com.brarerix.oa.task.task_detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;

public class EditOrCloseDialog extends BaseDialog implements View.OnClickListener {

    private OnClickListener listener;
    private NoDoubleClickTextView mTvEdit;
    private View mViewLine;
    private NoDoubleClickTextView mTvClose;
    private NoDoubleClickTextView mTvCancel;

    public EditOrCloseDialog(Context context, boolean isCreateBy, OnClickListener listener) {
        super(context, R.layout.oa_task_dialog_edit_or_close);
        this.listener = listener;
        // Anchors the dialog to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);


        mTvEdit = findViewById(R.id.tv_edit);
        mViewLine = findViewById(R.id.view_line);
        mTvClose = findViewById(R.id.tv_close);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvEdit.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // With isCreateBy true, only edit and cancel stay visible.
        if (isCreateBy) {
            mViewLine.setVisibility(View.GONE);
            mTvClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvEdit.getId()) {
            listener.onEditTask();

        } else if (v.getId() == mTvClose.getId()) {
            listener.closeTask();
        }
        // Runs for all three options, so cancel simply dismisses the sheet.
        dismiss();
    }

    /**
     * Implemented by whoever opens the dialog, and called before the dialog dismisses itself.
     */
    public interface OnClickListener {

        void onEditTask();

        void closeTask();
    }
}
