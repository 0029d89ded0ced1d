/*
 * Keeps a full-screen activity's content above the soft keyboard by resizing it by hand.
 * assistActivity hooks a global-layout listener on the content's first child, and that listener
 * keeps the instance alive. On each layout whose visible-frame bottom changed, it sets the child's
 * height to that bottom while the keyboard covers over a quarter of the root, and otherwise back
 * to the first measured height.
 */
package com.brarerix.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 沉浸式界面中软键盘弹出时，把内容区的高度缩到键盘上方，避免输入框被挡住。
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private int contentHeight;
    private boolean isFirst = true;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The first measured height is the uncovered height, restored when the keyboard
            // closes.
            if (isFirst) {
                contentHeight = mChildOfContent.getHeight();
                isFirst = false;
            }
            possiblyResizeChildOfContent();
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // requestLayout below triggers another global layout; this check ends that loop once the
        // height settles.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // With a 2000 px root, a visible bottom of 1200 gives 800 > 500, so the height becomes
        // 1200; a bottom of 1950 gives 50 and restores the recorded height.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            frameLayoutParams.height = contentHeight;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 沉浸式状态栏下内容从 0 开始，可见高度取底边
        return r.bottom;
    }
}
