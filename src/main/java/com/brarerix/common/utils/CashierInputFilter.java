package com.brarerix.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * Upper limit on the whole amount; any edit that would make the parsed value exceed it is
     * rejected.
     */
    private static final Double MAX_VALUE = 1E20;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * Maximum number of digits allowed after the decimal point.
     */
    private static final int POINTER_LENGTH = 2;
    /**
     * Matches only digits and dots (including the empty string), so any other character is
     * refused.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // filter() returns "" to block the typed text. It returns the replaced range of dest to
        // keep the existing text. Otherwise it returns the new text to insert.
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deletions arrive as an empty source and must pass through unchanged.
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                // A second dot is rejected once the text already holds one, typed or pasted.
                if (sourceText.contains(POINTER)) {  //只能输入一个小数点

                    return "";
                }
            }
            //验证小数位精度，默认只能输入两位，可修改
            int index = destText.indexOf(POINTER);
            // Counts the digits after the dot once the input is in. Example: "12.34" with the cursor
            // at 5 gives 5 - 2 = 3, over the limit. "12.3" gives 2, so one more digit is allowed,
            // but pasting "45" there gives 3.
            int length = dstart - index + sourceText.length() - 1;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字，但首位不能输入小数点和0
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) { //粘贴的内容只能有一个小数点
                    return "";
                }
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) { //第一个不能输入小数点

                    return "";
                }
                // After a lone "0", only a dot may follow, so "05" cannot be formed.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //首位不能输入0，除非小数点

                    return "";
                }
            }
        }

        //验证输入金额的大小，不能超过最大值
        Double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }

}
