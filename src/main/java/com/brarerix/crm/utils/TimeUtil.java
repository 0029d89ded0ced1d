/*
 * Static helpers for time values: the current system time as a Timestamp, and conversion between
 * text and Date using a SimpleDateFormat pattern supplied by the caller.
 */
package com.brarerix.crm.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static Timestamp getCurrentTimestamp() {
        long currentTime = System.currentTimeMillis();//获取系统当前时间(long型）
        return new Timestamp(currentTime);//毫秒数转换为Timestamp类型
    }

    /*************
     * 将文本转换为时间
     */
    public static Date StringGoDate(String text, String parnt) {
        SimpleDateFormat format;
        Date date;
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between callers.
            format = new SimpleDateFormat(parnt);
            date = format.parse(text);
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
            // An invalid pattern, null text or pattern, or text that does not match the pattern
            // all give null, so callers must check the result.
            return null;
        }
        return date;
    }

    /*************
     * 将时间转换为文本
     */
    public static String DateGoString(Date date, String parnt) {
        SimpleDateFormat format;
        String time;
        try {
            format = new SimpleDateFormat(parnt);
            time = format.format(date);
        } catch (Exception e) {
            return null;
        }
        return time;
    }
}
