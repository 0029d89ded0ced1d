/*
 * Gives dialogs a common constructor. It applies a theme (a no-title style by default), drops the
 * title bar and sets the layout, so subclasses can find their views right after super returns.
 * setWidth then sizes the window against the screen width.
 */
package com.brarerix.base.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.brarerix.base.R;

/**
 * 对话框基类：构造时加载给定布局，子类构造方法里即可 findViewById 取控件。
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int layoutResID) {
        this(context, layoutResID, R.style.NoTtileDialog);
    }

    public BaseDialog(Context context, int layoutResID, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
    }

    /**
     * 宽度占屏幕宽度的比例，如 1 为满屏宽。
     */
    public void setWidth(float widthRatio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen with ratio 0.8 gives 864 px; the cast drops any
        // fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
    }
}
