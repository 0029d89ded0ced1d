/*
 * Holds a static colour helper shared by the home screens.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.graphics.Color;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.BaseUtils;

/**
 * 首页共用的小工具。
 */
public class HomeUtil {

    /**
     * 取颜色资源 colorResId 的颜色，把它的透明度乘以 fraction（0-1），RGB 不变；用于首页顶部栏随滚动渐变。
     */
    public static int changeAlpha(int colorResId, float fraction) {
        int color = BaseUtils.getColor(BaseApplication.getApp(), colorResId);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Scales only the alpha channel and truncates it. For example, alpha 255 with fraction 0.4
        // gives 102, and with fraction 0.5 gives 127 rather than 128.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
