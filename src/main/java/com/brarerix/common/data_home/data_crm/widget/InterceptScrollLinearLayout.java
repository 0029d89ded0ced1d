/*
 * Provides a LinearLayout that takes every touch gesture away from its children.
 */
package com.brarerix.common.data_home.data_crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that intercepts all touch events so its children never receive them.
 */
public class InterceptScrollLinearLayout extends LinearLayout {
    public InterceptScrollLinearLayout(Context context) {
        super(context);
    }

    public InterceptScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true unconditionally, even for ACTION_DOWN, routes each gesture to this
        // layout's own onTouchEvent, so taps and scrolls meant for nested views are swallowed.
        return true;
    }
}
