/*
 * Bottom-sheet level picker built from the option views in layout_content. Before binding, it
 * drops leading options according to the stored okr_objective_identity value. A tap closes the
 * dialog and passes the caller the two parts of that option's tag.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackWithIndexInterface;

/**
 * Describe:OKR选择部门级别
 */
public class SelectLevelDialog extends HrmBaseDialog {

    public SelectLevelDialog(Context context, CommonCallBackWithIndexInterface<String> backInterface) {
        super(context, R.layout.layout_okr_select_level_dialog);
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
        int identity = SharedUtils.getIntData("okr_objective_identity");
        // 按身份移除前面不可选的级别
        if (identity != 1 && identity != 0) {
            // Values 0 and 1 keep every option and 2 is treated like 1. Removal runs from the
            // highest index down so lower indices stay valid: identity 3 removes children 3, 2, 1
            // and 0. A negative value removes nothing.
            if (identity == 2) {
                identity = 1;
            }
            for (int i = identity; i >= 0; i--) {
                linearLayout.removeViewAt(i);
            }
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof NoDoubleClickTextView) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (backInterface != null) {
                            dismiss();
                            // The tag must read text, a comma and an integer: a tag "A,3" calls
                            // result("A", 3).
                            String key = (String) view.getTag();
                            backInterface.result(key.split(",")[0], Integer.parseInt(key.split(",")[1]));
                        }
                    }
                });
            }
        }
    }
}
