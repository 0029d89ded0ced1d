package com.brarerix.common.utils;

import android.text.TextUtils;

import com.brarerix.base.utils.PinyinUtils;

/**
 * 汉字转拼音，用于按字母分组排序。isFullSpell 为 true 时得到全拼，为 false 时每个字只取拼音首字母；
 * 非汉字原样保留。
 */
public class ChineseCharacterUtil {

    /**
     * 拼音（大写）
     */
    public static String getUpperCase(String chinese, boolean isFullSpell) {
        return convert(chinese, isFullSpell).toUpperCase();
    }

    /**
     * 拼音（小写）
     */
    public static String getLowerCase(String chinese, boolean isFullSpell) {
        return convert(chinese, isFullSpell).toLowerCase();
    }

    private static String convert(String chinese, boolean isFullSpell) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            String c = String.valueOf(chinese.charAt(i));
            if (c.matches("[\\u4e00-\\u9fa5]")) {
                String pinyin = PinyinUtils.getPingYin(c);
                builder.append(isFullSpell || pinyin.isEmpty() ? pinyin : pinyin.substring(0, 1));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
