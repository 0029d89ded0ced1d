/*
 * Bottom-sheet menu whose options are the text views inside layout_content. Tapping one closes the
 * dialog and hands the caller that view's displayed text. It shares its layout with the level
 * picker.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;

/**
 * Describe: 文件操作弹窗
 */
public class SelectFileOperateDialog extends HrmBaseDialog {

    public SelectFileOperateDialog(Context context, CommonCallBackInterface<String> backInterface) {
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
        // Only direct children that are NoDoubleClickTextView get a listener; any other child
        // stays inert.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof NoDoubleClickTextView) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no callback an option tap does nothing and the dialog stays open;
                        // the key sent is the visible label, not a tag.
                        if (backInterface != null) {
                            dismiss();
                            String key = ((NoDoubleClickTextView) view).getText().toString();
                            backInterface.result(key);
                        }
                    }
                });
            }
        }
    }
}
