/*
 * Drop-down that reports a task type choice through OnCheckListener and then closes itself. It
 * reports 0 for the rb_common radio button, 1 for any other checked button, and null when
 * mViewOther is tapped.
 */
package com.brarerix.crm.task.task_activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.crm.R;

public class TaskTypePopWindow extends BasePopWindow {

    private View mViewOther;
    private RadioGroup mRadioGroup;

    public TaskTypePopWindow(Context context, OnCheckListener listener) {
        super(context, R.layout.crm_task_popwindow_task_type);
        setOutsideTouchable(false);

        mRadioGroup = contentView.findViewById(R.id.radioGroup);
        mViewOther = contentView.findViewById(R.id.view_other);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Reporting null lets the owner reset its own toggle, not only close the popup.
        mViewOther.setOnClickListener(view -> {
            listener.onCheck(null);
            dismiss();
        });

        // Receives the id of the newly checked button, and every id other than rb_common maps to
        // 1.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_common) {
                listener.onCheck(0);
            } else {
                listener.onCheck(1);
            }
            dismiss();
        });
    }

    public interface OnCheckListener {
        void onCheck(Integer type);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
