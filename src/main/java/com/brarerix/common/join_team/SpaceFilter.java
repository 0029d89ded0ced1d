package com.brarerix.common.join_team;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {
    private final int mMax;

    public SpaceFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //这里判断是否是汉字
        if (!isChinese(source)) {
            return "";
        }

        // room left after replacing dest[dstart, dend)
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null;
        }

        keep += start;
        // do not cut a surrogate pair in half
        if (Character.isHighSurrogate(source.charAt(keep - 1)) && --keep == start) {
            return "";
        }
        return source.subSequence(start, keep);
    }

    //判断是否是汉字
    //  \u4e00是汉字unicode最小区间
    //  \u9fa5是汉字unicode最大区间
    private boolean isChinese(CharSequence source) {
        for (int i = 0; i < source.length(); i++) {
            char value = source.charAt(i);
            if ('\u4e00' > value || value > '\u9fa5') {
                return false;
            }
        }
        return true;
    }
}
