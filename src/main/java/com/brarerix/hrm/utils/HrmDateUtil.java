/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They provide pattern
 * constants, conversion between Calendar, Date, epoch milliseconds and strings, shifting a
 * Calendar back by hours, days or months, and relative labels such as 分钟前, 昨天 and 今天. Formatters
 * are created per call in the default locale and time zone, except getTodayZeroPointTimestamps,
 * which fixes UTC+8. SimpleDateFormat parse failures are caught and turned into a fallback value
 * (null, 0, an empty string, false or the input) rather than thrown.
 */
package com.brarerix.hrm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HrmDateUtil {

    /**
     * Pattern strings for SimpleDateFormat; YYYY_MM is also the one pattern getNowStringText
     * rewrites into Chinese units.
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String MM_X_DD = "MM/dd";
    public static final String MM_H_DD_HH_MM = "MM-dd HH:mm";
    public static final String MM_DD = "MM-dd";
    public static final String MM_X_DD_HH_MM_SS = "MM/dd HH:mm:ss";
    public static final String HH_MM = "HH:mm";
    public static final String YYYY_D_MM_D_DD_D_HH_MM_SS = "yyyy.MM.dd HH:mm:ss";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public final static String YYYY_MM = "yyyy-MM";

    /**
     * 获取当前日期或时间
     *
     * @param calendar
     * @param pattern
     * @return
     */
    public static String getNowString(Calendar calendar, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }


    public static String getNowStringText(Calendar calendar, String pattern) {
        String date = getNowString(calendar, pattern);
        // Only the exact YYYY_MM pattern is rewritten: the dash becomes 年 and 月 is appended, so
        // Y-M reads Y年M月. Any other pattern is returned as formatted.
        if (pattern.equals(YYYY_MM)) {
            date = date.replace("-", "年") + "月";
        }
        return date;
    }


    public static String getPeriodFromHour(Calendar calendar, int amount, String pattern) {
        // This changes the caller's Calendar. A lenient Calendar normalises out-of-range fields,
        // so an hour of 1 minus 3 gives -2, which resolves to 22:00 on the previous day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - amount);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public static String getPeriodFromMonth(Calendar calendar, int amount, String pattern) {
        // Same in-place shift by month: January (0) minus 1 gives -1, which resolves to December
        // of the previous year. A day that does not exist in the target month rolls forward, so
        // day 31 moved into a 30-day month lands on the 1st of the next month.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - amount);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public static String getPeriodFromDay(Calendar calendar, int amount, String pattern) {
        // Day 1 minus 1 gives 0, which resolves to the last day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - amount);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public static String longToString(long time, String pattern) {
        // 0 is treated as no value and shown as --, so the epoch instant itself is never formatted
        // here.
        if (time == 0) {
            return "--";
        }
        return dateToString(new Date(time), pattern);
    }


    public static long stringToLong(String time, String pattern) {
        Date date = stringToDate(time, pattern);
        if (date != null) {
            return date.getTime();
        } else {
            // 0 doubles as the failure value, matching how longToString treats 0.
            return 0;
        }
    }

    public static Date stringToDate(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            // On a string that does not match the pattern, the exception is only logged and null
            // is returned.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * String类型格式转化
     *
     * @param time      原String时间
     * @param fromCatch 原String时间格式
     * @param toCatch   新的时间格式
     * @return
     */
    public static String stringToString(String time, String fromCatch, String toCatch) {
        SimpleDateFormat sdf = new SimpleDateFormat(fromCatch);
        SimpleDateFormat format = new SimpleDateFormat(toCatch);
        try {
            Date date = sdf.parse(time);
            if (date != null) {
                return format.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails, so callers get an empty string instead of an exception.
        return "";
    }


    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String getHour(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Zero-pads to two digits in the default time zone: hour 7 gives 07 and hour 14 gives 14.
        if (hour < 10) {
            return "0" + hour;
        } else {
            return String.valueOf(hour);
        }
    }

    /**
     * 当前年份
     */
    public static String getCurrentYear(boolean isYearTail) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        // isYearTail appends 年 to the plain year number.
        return year + (isYearTail ? "年" : "");
    }

    /**
     * 上一年
     */
    public static String getUpYear(boolean isYearTail) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR) - 1;
        return year + (isYearTail ? "年" : "");
    }


    public static String getMinute(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        int minute = c.get(Calendar.MINUTE);
        // Same zero-padding as getHour, applied to minutes.
        if (minute < 10) {
            return "0" + minute;
        } else {
            return String.valueOf(minute);
        }
    }

    /**
     * 按给定格式比较两个日期字符串，前者晚于后者时返回true
     *
     * @param sa
     * @param sb
     * @param pattern
     * @return
     */
    public static boolean compareDate(String sa, String sb, String pattern) {
        Date da = null, db = null;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            da = df.parse(sa);
            db = df.parse(sb);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure of either string also yields false, so false does not mean sa is
            // earlier.
            return false;
        }
        // Equal instants return false, the same as earlier ones.
        if (da.getTime() > db.getTime()) {
            return true;
        } else if (da.getTime() < db.getTime()) {
            return false;
        } else {
            return false;
        }
    }


    public static String getTimeDistance(Date date) {// 目标时间距离当前时间
        // Within the last hour the difference is shown in whole minutes; 150000 ms gives 150000 /
        // 60000 = 2, so 2分钟前.
        if (System.currentTimeMillis() - date.getTime() < 3600000) { // 1小时=3600000
            return (System.currentTimeMillis() - date.getTime()) / 60000 + "分钟前";
        } else if (-1 == getDayString(date)) {
            return "昨天" + HrmDateUtil.dateToString(date, "HH:mm");
        } else {
            return HrmDateUtil.dateToString(date, HrmDateUtil.YYYY_MM_DD_HH_MM_SS);
        }
    }

    public static long getDayString(Date date) {// 目标时间距离当前时间
        // The raw offset shifts both instants to local wall-clock time before integer division by
        // 86400000 turns them into day numbers; daylight saving is not part of the raw offset.
        // Yesterday gives -1, today 0 and tomorrow 1.
        int offset = Calendar.getInstance().getTimeZone().getRawOffset();
        return (date.getTime() + offset) / 86400000L - (System.currentTimeMillis() + offset) / 86400000L;
    }

    public static String formatTimeToDay(String creatTime) {

        if (TextUtils.isEmpty(creatTime)) return "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(creatTime);
            if (date != null) {
                // Elapsed whole minutes; future times give 0 or less.
                int min = (int) ((System.currentTimeMillis() - date.getTime()) / 1000 / 60);

                // Thresholds use integer division: under 60 minutes gives minutes, under 1440
                // gives hours, under 43200 (30 days) gives days, under 518400 (360 days) gives
                // MM-dd, and anything older gives yyyy-MM-dd. For 90 minutes, 90/60 = 1 and
                // 90/1440 = 0, so 1小时前.
                if (min <= 0) return "刚刚";
                else if (min / 60 == 0) return min + "分钟前";
                else if (min / (60 * 24) == 0) return min / 60 + "小时前";
                else if (min / (60 * 24 * 30) == 0) return min / (60 * 24) + "天前";
                else if (min / (60 * 24 * 30 * 12) == 0) return format2.format(date);
                else return format3.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a string that does not match yyyy-MM-dd HH:mm:ss, returns the
        // input unchanged.
        return creatTime;
    }

    public static String displayDateToSecond(long timeMillis, String pattern) {
        String dateTime = dateToString(new Date(timeMillis), pattern);
        // The fixed substring offsets assume an output laid out like yyyy-MM-dd HH:mm:ss: year at
        // 0-4, month 5-7, day 8-10, hour 11-13 and minute 14-16. A shorter output throws, and
        // parseInt drops leading zeros, so 07 becomes 7.
        String mYear = dateTime.substring(0, 4);
        int mMonth = Integer.parseInt(dateTime.substring(5, 7));
        int mDay = Integer.parseInt(dateTime.substring(8, 10));
        String mHour = dateTime.substring(11, 13);
        String mMinute = dateTime.substring(14, 16);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        long zero = getTodayZeroPointTimestamps();
        // Times after today's UTC+8 midnight are labelled 今天, those in the 24 hours before it 昨天,
        // and older ones get the full date.
        if (timeMillis > zero) {
            return "今天  " + mHour + ":" + mMinute;
        } else if (timeMillis < zero && timeMillis > zero - 86400000L) {
            return "昨天  " + mHour + ":" + mMinute;
        } else {
            return mYear + "/" + mMonth + "/" + mDay + "  " + mHour + ":" + mMinute;
        }
    }


    // 当天零点时间戳，按东八区计算
    private static Long getTodayZeroPointTimestamps() {
        // Adding 8 hours moves the instant to UTC+8 wall time, and the remainder by one day is the
        // time since that midnight, which is then subtracted. At 01:00 UTC+8 the remainder is
        // 3600000, giving the preceding UTC+8 midnight.
        Long currentTimestamps = System.currentTimeMillis();
        Long oneDayTimestamps = Long.valueOf(60 * 60 * 24 * 1000);
        Long currentTime = currentTimestamps
                - (currentTimestamps + 8 * 60 * 60 * 1000L) % (oneDayTimestamps);
        return currentTime;
    }

    public static long getDayTimeMillisStart(String date){
        // An empty date gives 0, the same value stringToLong returns on a parse failure.
        if (TextUtils.isEmpty(date)){
            return 0L;
        }
        return stringToLong(date+" 00:00:00", "yyyy-MM-dd HH:mm:ss");
    }
    public static long getDayTimeMillisEnd(String date){
        if (TextUtils.isEmpty(date)){
            return 0L;
        }
        // The end is 23:59:59.000, so the last 999 ms of the day fall after it.
        return stringToLong(date+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
    }
}
