// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written from this app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Reads the few tl_* layout attributes the stand-in honours by name from the AttributeSet, so no
 * styleable of the library is needed (the app declares the attributes it uses).
 */
final class TabAttrs {

    private TabAttrs() {
    }

    private static int index(AttributeSet attrs, String name) {
        if (attrs == null) {
            return -1;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    static int color(Context context, AttributeSet attrs, String name, int def) {
        int i = index(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        try {
            if (res != 0) {
                return context.getResources().getColor(res);
            }
            return Color.parseColor(attrs.getAttributeValue(i));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A dimension in px; plain numbers are dp. */
    static float dimen(Context context, AttributeSet attrs, String name, float defPx) {
        int i = index(attrs, name);
        if (i < 0) {
            return defPx;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        try {
            if (res != 0) {
                return context.getResources().getDimension(res);
            }
            String v = attrs.getAttributeValue(i).trim();
            int unit = TypedValue.COMPLEX_UNIT_DIP;
            String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}};
            for (String[] u : units) {
                if (v.endsWith(u[0])) {
                    v = v.substring(0, v.length() - u[0].length());
                    unit = Integer.parseInt(u[1]);
                    break;
                }
            }
            return TypedValue.applyDimension(unit, Float.parseFloat(v), context.getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return defPx;
        }
    }

    static boolean bool(AttributeSet attrs, String name, boolean def) {
        int i = index(attrs, name);
        return i < 0 ? def : attrs.getAttributeBooleanValue(i, def);
    }
}
