/*
 * Inflates the given layout into a popup that wraps its content and closes on an outside tap;
 * subclasses reach their views through contentView.
 */
package com.brarerix.base.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类：构造时加载给定布局为 contentView，宽高默认包裹内容，子类按需再设宽度。
 */
public class BasePopWindow extends PopupWindow {

    protected Context context;
    protected View contentView;

    public BasePopWindow(Context context, int layoutResID) {
        super(context);
        this.context = context;
        // Inflated without a parent, so the root's layout_ size attributes are ignored and the
        // popup's own width and height apply.
        contentView = LayoutInflater.from(context).inflate(layoutResID, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background, even a transparent one, is what lets outside taps and the back key
        // dismiss the popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
