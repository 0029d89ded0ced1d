/*
 * Converts dp and sp to pixels with the display metrics, reads system dimensions by resource name,
 * and measures the real screen height and the width of rendered text; all helpers are stateless.
 */
package com.brarerix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtils {

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, so 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp value can give
        // different pixels.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 状态栏高度（px），取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        return getDimensionByName(context, "status_bar_height");
    }

    /**
     * 导航栏高度（px），取不到时为 0。
     */
    public static int getNavigationBarHeight(Context context) {
        return getDimensionByName(context, "navigation_bar_height");
    }

    /**
     * 屏幕的完整高度（px，含虚拟按键区域）
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes system decoration areas such as the navigation bar, which the
        // plain display metrics leave out.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 文字以 textSizeSp 大小显示时的宽度（px）
     */
    public static int getTextStrWidth(Context context, String text, float textSizeSp) {
        Paint paint = new Paint();
        // The sp size is turned into pixels with the same metrics, so the measured width matches
        // the text on screen.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        // Rounding up means the width is never smaller than the text needs; null text measures 0.
        return (int) Math.ceil(paint.measureText(text == null ? "" : text));
    }

    private static int getDimensionByName(Context context, String name) {
        Resources resources = context.getResources();
        // The name is looked up in the system "android" package; a missing resource gives id 0, so
        // the method returns 0.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
