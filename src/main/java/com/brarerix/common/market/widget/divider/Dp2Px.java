/*
 * Converts dp to pixels using the context's display metrics; the int cast drops any fraction, so
 * 1.5 px becomes 1.
 */
package com.brarerix.common.market.widget.divider;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 换算为像素
 */
public class Dp2Px {

    public static int convert(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
