/*
 * Masks phone numbers by keeping a prefix and a suffix and filling the middle with asterisks built
 * by repeat.
 */
package com.brarerix.crm.utils;

import android.text.TextUtils;

/**
 * 敏感信息打码：线索池里未领取的线索不显示完整的联系方式。
 */
public class SensitiveInfoUtils {

    /**
     * 手机号只显示前三位和后四位，中间为 ****，如 138****0000。
     * 空文本原样返回，不足 8 位时只留第一位。
     */
    public static String mobile(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        if (num.length() < 8) {
            // For example, "12345" becomes "1****".
            return num.charAt(0) + repeat('*', num.length() - 1);
        }
        // The stars number length minus 7. An 11-digit number gives 3 + 4 stars + 4, and a length
        // of 8 leaves one star.
        return num.substring(0, 3) + repeat('*', num.length() - 7) + num.substring(num.length() - 4);
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }
}
