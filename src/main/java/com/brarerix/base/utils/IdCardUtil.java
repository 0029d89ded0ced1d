/*
 * Validates resident ID card numbers. The 18-character form needs a real, non-future birth date in
 * characters 7 to 14 and a last character that matches the weighted sum of the first 17 digits.
 * The 15-digit form has its 6-digit birth date prefixed with 19 and is checked for that date only.
 */
package com.brarerix.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验
 */
public class IdCardUtil {

    /**
     * WEIGHTS[i] multiplies digit i; CHECK_CODES is indexed by that sum modulo 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验 18 位号码（末位 X 需大写）：格式、出生日期和校验码；15 位老号码只校验格式和出生日期。
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return isValidDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isValidDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 123 gives 123 % 11 = 2, so the last character must be 'X'. A
        // lowercase 'x' has already failed the format check above.
        return CHECK_CODES[sum % 11] == idCard.charAt(17);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
