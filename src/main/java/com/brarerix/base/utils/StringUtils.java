/*
 * Static helpers for blank checks, phone masking, BigDecimal parsing and formatting, date-string
 * comparison with SimpleDateFormat, clipboard copy and CJK detection. Most conversion helpers
 * catch exceptions and return a fallback (0, "" or null); keep2No and isNumeric do not. Each date
 * method builds its own SimpleDateFormat from the pattern argument, such as those in Pattern.
 */
package com.brarerix.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /* 判断字符串是否为空*/
    public static boolean isNull(String str) {
        // Blank means null, only whitespace, or exactly the text "null"; " null" with a leading
        // space is not blank.
        if (str == null || str.trim().length() == 0 || "null".equals(str)) {
            return true;
        }
        return false;
    }

    /* 将手机号码中间四位显示*号*/
    public static String showPhoneNum(String phone) {
        if (!isNull(phone)) {
            // Masks the middle four of 11 consecutive digits, so "13812345678" becomes
            // "138****5678". Input without such a run is returned unchanged, and blank input
            // becomes "".
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            phone = "";
        }
        return phone;
    }

    /**
     * The head is always kept, and str is appended only when isNull is false, so
     * fixNullStr("null", "Tel: ") gives "Tel: ".
     */
    public static String fixNullStr(String str, String head) {
        String result = "";
        if (isNull(str)) {
            result += head;
        } else {
            result += head;
            result += str;
        }
        return result;
    }

    /**
     * 判断字符串是不是数字
     */
    public static boolean isNumeric(String str) {

        // An empty string has no characters and so returns true. Character.isDigit also accepts
        // non-ASCII digits, such as full-width ones.
        char[] chars = str.toCharArray();

        for (char c : chars) {

            if (!Character.isDigit(c)) {

                return false;
            }
        }

        return true;
    }

    public static String keep2No(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }else {
            // HALF_UP rounds "2.345" to "2.35". Text that is not a number makes the BigDecimal
            // constructor throw.
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    /**
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param pattern   格式化（“yyyy-MM-dd”）
     * @return 开始时间小于结束时间，返回一个数字1，开始时间等于结束时间，返回一个数字2，开始时间大于结束时间，返回一个数字3
     */
    public static int compareTime(String beginTime, String endTime, String pattern) {
        SimpleDateFormat sim = new SimpleDateFormat(pattern);
        // The result stays 0 when either string fails to parse, which callers can tell apart from
        // 1, 2 and 3.
        int result = 0;
        try {
            Date startDate = sim.parse(beginTime);
            Date endDate = sim.parse(endTime);
            // 比较时间大小
            if (startDate.getTime() < endDate.getTime()) {
                result = 1;
            } else if (startDate.getTime() == endDate.getTime()) {
                result = 2;
            } else if (startDate.getTime() > endDate.getTime()) {
                result = 3;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param nowTime      当前时间
     * @param paymentTime  设置的时间
     * @param pattern      格式化（“yyyy-MM-dd HH:mm:ss”）
     * @return long  时间差
     */
    public static long getDiffDays(String nowTime, String paymentTime, String pattern) {
        long nowLong = getTimeMillis(nowTime, pattern);
        long paymentLong = getTimeMillis(paymentTime, pattern);
        // Integer division truncates toward zero: 36 hours ahead gives 1 and 36 hours behind gives
        // -1. A string that fails to parse counts as 0 ms.
        long diffDays = (paymentLong - nowLong) / (1000 * 60 * 60 * 24);
        return diffDays;
    }

    /**
     * @param time    时间
     * @param pattern 格式化（“yyyy-MM-dd HH:mm:ss”）
     * @return 时间戳
     */
    public static long getTimeMillis(String time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        long timeLong = 0;
        try {
            // Only ParseException is caught, and it yields 0. The time is read in
            // SimpleDateFormat's default time zone.
            timeLong = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
        }

        return timeLong;
    }

    public static boolean copy(Context context, String txt) {
        try {
            // Any failure, such as a missing clipboard service, returns false instead of throwing.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", txt);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static BigDecimal stringToBigDecimal(String value){
        try {
            // Null or non-numeric text gives a BigDecimal zero.
            return new BigDecimal(value);
        } catch (Exception e) {
            return new BigDecimal("0");
        }
    }

    public static String bigDecimalToString(BigDecimal value){
        try {
            // A null value gives "" because the NullPointerException is caught.
            return value.toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public static float stringToFloat(String value){
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String removeZero(String value){
        try {
            // stripTrailingZeros followed by toPlainString turns "12.500" into "12.5" and "100.00"
            // into "100". Invalid text goes through stringToBigDecimal and gives "0".
            return stringToBigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return null;
        }
    }


    //从unicode 判断是否是汉字
    private static boolean isChinese(char c) {
        // Checks the basic CJK Unified Ideographs range U+4E00 to U+9FA5; extension blocks and CJK
        // punctuation are not counted.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 判断字符串是否含有汉字
     *
     * @param str 需要判断的字符串。
     * @return
     */
    public static boolean isChinese(String str) {
        // Returns true as soon as one character falls in that range, so Latin text with a single
        // ideograph counts. Null, empty or whitespace-only strings give false.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            return false;
        }
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (isChinese(ch)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断 value是不是空的，
     * 如果不是，返回 value
     * 如果是空的，返回 “”
     *
     * @param value
     * @return
     */
    public static String checkValue(String value) {
        // TextUtils.isEmpty already covers null, so null and "" both return "", while whitespace
        // such as " " is returned as is.
        return TextUtils.isEmpty(value) || value == null ? "" : value;
    }

}
