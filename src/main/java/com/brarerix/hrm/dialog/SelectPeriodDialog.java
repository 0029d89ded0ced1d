/*
 * Bottom-sheet period picker: every NoDoubleClickTextView directly inside layout_content becomes
 * an option. Tapping one closes the dialog and reports its tag split into a label and an index.
 * Unlike the level picker, no options are removed first.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackWithIndexInterface;

/**
 * Describe: 选择时间周期弹窗
 */
public class SelectPeriodDialog extends HrmBaseDialog {
    public SelectPeriodDialog(Context context, CommonCallBackWithIndexInterface<String> backInterface) {
        super(context, R.layout.layout_okr_select_period_dialog);
        setWidth(1.f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ConstraintLayout linearLayout = findViewById(R.id.layout_content);

        // Children are bound in place; views of other types get no listener.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof NoDoubleClickTextView) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (backInterface != null) {
                            dismiss();
                            // Tags must be text, a comma and an integer: "B,2" gives result("B",
                            // 2). With a null callback the tap is ignored and the dialog stays
                            // open.
                            String key = (String) view.getTag();
                            backInterface.result(key.split(",")[0], Integer.parseInt(key.split(",")[1]));
                        }
                    }
                });
            }
        }
    }
}
