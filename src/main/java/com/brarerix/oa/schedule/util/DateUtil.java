/*
 * Static helpers that build a new SimpleDateFormat or Calendar on each call, so no formatter
 * instance is shared between calls or threads. Formatting and parsing use the device's default
 * time zone.
 */
package com.brarerix.oa.schedule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日程用的日期工具：当前时间、日期与毫秒时间戳（字符串）互转、从时间戳取年月日。
 */
public class DateUtil {

    /**
     * 按格式返回当前时间，如 getCurrDate("yyyy/MM/dd HH:mm")
     */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 把日期按格式解析为毫秒时间戳字符串
     */
    public static String dateToStamp(String date, String pattern) throws ParseException {
        // Throws ParseException when date does not match pattern.
        Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        return String.valueOf(d.getTime());
    }

    /**
     * 毫秒时间戳字符串按格式转为日期
     */
    public static String stampToDate(String stamp, String pattern) {
        // stamp must be a decimal millisecond value; null or non-numeric input throws
        // NumberFormatException from Long.parseLong.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    public static int stampToYear(String stamp) {
        return toCalendar(stamp).get(Calendar.YEAR);
    }

    /**
     * 月份从 1 开始
     */
    public static int stampToMonth(String stamp) {
        // Calendar.MONTH is zero-based, which is why 1 is added.
        return toCalendar(stamp).get(Calendar.MONTH) + 1;
    }

    public static int stampToDay(String stamp) {
        return toCalendar(stamp).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 新建日程的默认开始时间：所选日期（yyyy-MM-dd）加上当前时分，返回 yyyy/MM/dd HH:mm
     */
    public static String getScheduleTime(String date) {
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // Only dashes are swapped, so the input must already be yyyy-MM-dd to produce yyyy/MM/dd
        // HH:mm; a null date throws NullPointerException.
        return date.replace("-", "/") + " " + time;
    }

    private static Calendar toCalendar(String stamp) {
        // Uses the default time zone, so year, month and day follow local time, as the formatters
        // in this class do.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(stamp));
        return calendar;
    }
}
