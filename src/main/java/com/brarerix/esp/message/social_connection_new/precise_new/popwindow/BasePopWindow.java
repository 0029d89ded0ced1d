/*
 * Base for the full-width filter popups here: the constructor converts the given height, inflates
 * the layout and sets up the popup, and subclasses then find their views in mRootView after
 * super() returns. A touch in the content view below that height dismisses the popup, so only the
 * layout area stays interactive.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarerix.base.utils.DensityUtils;

public abstract class BasePopWindow extends PopupWindow {
    public static final String TAG = "BasePopWindow";
    private int mLayoutHeight; //当前layout布局的高度
    public Activity mActivity;
    public View mRootView;

    public BasePopWindow(Activity activity, int layoutId, int height) {
        this.mActivity = activity;
        // Stored in pixels so it can be compared directly with MotionEvent.getY() in the touch
        // listener.
        this.mLayoutHeight = DensityUtils.dpToPx(activity, height);
        // 加载布局
        initPopWindow(layoutId);
    }

    /**
     * 初始化PopupWindow，加载布局，设置基本属性
     */
    private void initPopWindow(int layoutId) {
        mRootView = mActivity.getLayoutInflater().inflate(layoutId, null, false);
        setContentView(mRootView);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        // 设置弹窗布局属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(-100);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        // 点击布局高度以下的区域时关闭弹窗
        getContentView().setOnTouchListener((v, event) -> {
            float y = event.getY();
            if (y > mLayoutHeight) {
                if (isShowing()) {
                    dismiss();
                }
            }
            // Returning false lets the touch continue to child views and to the popup's own
            // handling.
            return false;
        });
    }

}
