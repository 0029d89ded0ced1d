/*
 * Builds a popup with two level options, shows or hides each one by okrLevelType, and shows itself
 * below the anchor as soon as it is constructed. A tap dismisses the popup first and then hands
 * the tapped item's displayed text to the callback, so callers tell the choices apart by comparing
 * with those string resources.
 */
package com.brarerix.hrm.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;

/**
 * 启动 OKR 时选择级别的弹窗，显示在 anchor 下方。
 * okrLevelType：1 只可启动部门级 OKR，2 只可启动个人 OKR，3 两者都可；点中的一项把它的文字回传并关闭弹窗。
 */
public class SelectOkrLevelPopupWindow extends BasePopWindow {

    public SelectOkrLevelPopupWindow(Context context, int okrLevelType, View anchor, CommonCallBackInterface<String> callBack) {
        super(context, R.layout.hrm_pop_select_okr_level);
        TextView tvDept = contentView.findViewById(R.id.hrm_okr_level_dept);
        TextView tvPersonal = contentView.findViewById(R.id.hrm_okr_level_personal);
        tvDept.setText(context.getString(R.string.okr_create_bmj_okr));
        tvPersonal.setText(context.getString(R.string.hrm_okr_level_personal));
        // Any okrLevelType other than 1, 2 or 3 hides both options.
        tvDept.setVisibility(okrLevelType == 1 || okrLevelType == 3 ? View.VISIBLE : View.GONE);
        tvPersonal.setVisibility(okrLevelType == 2 || okrLevelType == 3 ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = v -> {
            dismiss();
            if (callBack != null) {
                callBack.result(((TextView) v).getText().toString());
            }
        };
        tvDept.setOnClickListener(listener);
        tvPersonal.setOnClickListener(listener);
        showAsDropDown(anchor);
    }
}
