/*
 * Detects the soft keyboard opening or closing by watching the visible window height of an
 * activity's decor view on every global layout. setListener creates an instance that registers
 * itself with the view tree observer and stores the callback. onGlobalLayout compares each new
 * visible height with a remembered baseline and reports shifts of more than 200 pixels as show or
 * hide.
 */
package com.brarerix.base.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘状态
 */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View rootView;
    /**
     * Baseline visible height in pixels; 0 means not yet measured, and it changes only on the
     * first layout or when a show or hide is reported.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * The observer keeps a reference to this instance, which keeps it alive after setListener
     * returns.
     */
    private SoftKeyBoardListener(Activity activity) {
        // 获取Activity的根视图
        rootView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 给外部提供的函数
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 界面视图展示的变化情况回调
     */
    @Override
    public void onGlobalLayout() {
        // 获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        // rootView 即当前的 DecorView，即Activity的最外层View
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // The first layout only records the baseline, so nothing is reported for the initial
        // state.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // 视图可见高度没变，根视图显示高度没有变化，可以理解为当前软键盘的显示或隐藏的状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }
        // 根视图显示高度变小，超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            // With no callback set, the baseline is still moved.
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow((rootViewVisibleHeight - visibleHeight));
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // 根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardHide((visibleHeight - rootViewVisibleHeight));
            }
            rootViewVisibleHeight = visibleHeight;
        }
    }

    /**
     * 软键盘显示或隐藏监听回调
     */
    public interface OnSoftKeyBoardChangeListener {
        // 当前软键盘显示的高度
        void keyBoardShow(int height);

        // 当前软键盘隐藏后的高度
        void keyBoardHide(int height);
    }
}
