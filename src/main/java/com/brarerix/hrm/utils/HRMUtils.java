/*
 * Small view helpers for the HRM screens. They build empty-state views from one shared layout, let
 * a multi-line EditText scroll inside a scrolling parent, drive a character counter and read the
 * screen width. Every method is static and none keeps state.
 */
package com.brarerix.hrm.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;

/**
 * 描述：工具类
 */
public class HRMUtils {

    // page
    public static final int PAGE = 1;

    // pageSize
    public static final int PAGE_SIZE = 10;

    /**
     * 获取EmptyView布局
     */
    public static View getEmptyView(Context context, View view,String tip) {
        //设置缺省页面
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, (ViewGroup) view.getParent(), false);
        // The inflate above uses the given view's parent only to build layout params; nothing is
        // attached, so the caller must add emptyView itself.
        TextView tv_message = emptyView.findViewById(R.id.tv_message);
        // An empty or null tip keeps the message text defined in the layout.
        if (!TextUtils.isEmpty(tip)){
            tv_message.setText(tip);
        }
        return emptyView;
    }

    public static View getEmptyView(Context context, boolean isWhite,String tip) {
        //设置缺省页面
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        // With no parent at inflation, the root's layout params come from no container. A false
        // isWhite paints the background light grey, while true keeps the layout's own background.
        if (!isWhite) {
            emptyView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        if (!TextUtils.isEmpty(tip)){
            TextView tv_message = emptyView.findViewById(R.id.tv_message);
            tv_message.setText(tip);
        }
        return emptyView;
    }

    /**
     * 获取薪资列表为空的布局
     */
    public static View getSalaryPersonEmptyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_salary_data, null);
    }

    /**
     * Edittext嵌套在ScrollView中滑动bug修复
     *
     * @param editText
     */
    public static void fixEditTextScrollBug(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The parent is blocked only while the EditText has content to scroll in at least
                // one direction, so a short field still lets the page scroll.
                if (editText.canScrollVertically(1)
                        || editText.canScrollVertically(-1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Releasing on ACTION_UP hands later gestures back to the parent.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and text scrolling still work.
                return false;
            }
        });

    }

    public static void changeTextWithInput(EditText editText, TextView nowText, int length, CommonCallBackInterface<Boolean> result) {
        fixEditTextScrollBug(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // length is only displayed, not enforced; for example 12 characters with a length
                // of 200 shows 12/200.
                nowText.setText(editable.length() + "/" + length);
                // Fires on every change with whether the text is non-empty.
                result.result(editable.length() > 0);
            }
        });
    }

    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, as reported by getMetrics.
        return dm.widthPixels;
    }
}
