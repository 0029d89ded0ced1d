/*
 * Wraps the salary loading layout in a BaseDialog and passes 0.7f to setWidth; showing and
 * dismissing the dialog are left to the caller.
 */
package com.brarerix.hrm.widget;

import android.content.Context;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.hrm.R;

/**
 * 工资计算中的等待弹窗：转圈与“正在计算工资”提示，由调用方在计算完成后关闭。
 */
public class SalaryLoadingDialog extends BaseDialog {

    public SalaryLoadingDialog(Context context) {
        super(context, R.layout.hrm_dialog_salary_loading);
        setWidth(0.7f);
    }
}
