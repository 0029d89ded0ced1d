package com.brarerix.base;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private final String doc = ".";
    private float min, max;

    /**
     * 数字限制范围
     */
    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * 数字限制范围
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Float.valueOf(min);
        this.max = Float.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A "." typed into an empty field is replaced by "0.".
            if (doc.equals(source) && dest.toString().length() == 0) {
                return "0.";
            }
            if ((dest.toString()).contains(doc)) {
                int index = (dest.toString().indexOf(doc));
                // mlength counts the dot plus the digits after it. At 3 (two decimals) every
                // further keystroke after the dot is rejected. For example, "1.25" accepts
                // no more decimals.
                int mlength = (dest.toString().substring(index)).length();
                //(1) 只能输入小数点后两位
                if (3 == mlength && dstart > index) {
                    return "";
                }
            }
            // source replaces the range dstart..dend of dest. An unparsable result
            // such as "-" throws and is rejected by the catch.
            String text = dest.toString().substring(0, dstart) + source.subSequence(start, end)
                    + dest.toString().substring(dend);
            float input = Float.valueOf(text);

            //(2) " -1 " 代表我只做最小数字限制
            if (-1 == max) {
                if (isInRangeMin(min, input)) {
                    return null;
                }

            }
            //(2) 限制最小数字和最大数字
            if (isInRange(min, max, input)) {
                // null keeps the typed text; "" drops it.
                return null;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 限制最小数字和最大数字
     * @param a 范围一端
     * @param b 范围另一端
     * @param c 新输入数字
     */
    private boolean isInRange(float a, float b, float c) {
        // The bounds may come in either order and are inclusive: isInRange(10, 0, 5) is true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


    /**
     * 只限制最小数字
     * @param a 最小数字
     * @param b 新输入数字
     */
    private boolean isInRangeMin(float a, float b) {
        return b > a ? true : false;
    }
}
