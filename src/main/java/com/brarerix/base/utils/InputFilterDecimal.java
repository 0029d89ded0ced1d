/*
 * Limits how many digits may follow the decimal point in an edit field by checking, on every edit,
 * the text that would result from it.
 */
package com.brarerix.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的小数位数，例如 new InputFilterDecimal(2) 只允许两位小数。
 */
public class InputFilterDecimal implements InputFilter {

    private final int decimalDigits;

    public InputFilterDecimal(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit: the kept head of dest, the inserted
        // source range, then the kept tail.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 开头直接输入小数点时补 0
        if (".".equals(result)) {
            return "0.";
        }
        int dotIndex = result.indexOf('.');
        if (dotIndex < 0) {
            return null;
        }
        // 只能有一个小数点，小数位不超过 decimalDigits
        if (result.indexOf('.', dotIndex + 1) >= 0 || result.length() - dotIndex - 1 > decimalDigits) {
            // An empty string rejects the edit and null keeps it. With 2 decimals, typing 5 into
            // "1.23" gives "1.235", with three digits after the dot, so the edit is rejected.
            return "";
        }
        return null;
    }
}
