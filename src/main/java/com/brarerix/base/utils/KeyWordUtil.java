/*
 * Builds a SpannableString that colours every case-insensitive match of a keyword in a text, for
 * highlighting search results.
 */
package com.brarerix.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索结果中的关键字高亮
 */
public class KeyWordUtil {

    /**
     * 把 text 中出现的每一处 keyword（不区分大小写）标成 color。
     */
    public static SpannableString getColorString(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Both strings are lowercased with the root locale so matching does not depend on the
        // device language. Spans are then placed at the same indices on the original text.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int index = lowerText.indexOf(lowerKey);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the previous match, so matches never overlap:
            // "aa" in "aaa" is coloured once, from 0 to 2.
            index = lowerText.indexOf(lowerKey, index + lowerKey.length());
        }
        return spannable;
    }
}
