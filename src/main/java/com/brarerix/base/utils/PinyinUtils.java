/*
 * Converts Chinese text to unaccented lowercase pinyin with ICU's Transliterator, which is built
 * on the first call and then reused.
 */
package com.brarerix.base.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音（不带声调，小写，字与字之间无空格），其他字符原样保留。
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static String getPingYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        // Every space is removed, which joins the syllables and also drops any spaces that were
        // already in the input.
        return transliterator.transliterate(text).replace(" ", "");
    }
}
