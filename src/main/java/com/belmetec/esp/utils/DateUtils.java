/*
 * Static helpers turn date strings into day counts, same-day checks and epoch milliseconds. Each
 * one parses with a pattern, through SimpleDateFormat or DateSelectUtils, and reads the result in
 * the device's default time zone.
 */
package com.belmetec.esp.utils;

import com.brarerix.base.utils.DateSelectUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 格式化1
     */
    public static final String FORMAT1 = "yyyy-MM-dd";
    /**
     * 格式化2
     */
    public static final String FORMAT2 = "yyyy-MM-dd HH:mm";
    /**
     * 格式化3
     */
    public static final String FORMAT3 = "yyyy/MM/dd";
    /**
     * 格式化4
     */
    public static final String FORMAT4 = "yyyy/MM/dd HH:mm";
    /**
     * 格式化5
     */
    public static final String FORMAT5 = "yyyy-MM-dd HH:mm:ss";

    //日期格式yyyy/MM/dd
    public static int daysBetween(String smdate, String bdate) {
        // Both strings must use the slash pattern hard-coded below, not the format constants
        // above. If either one fails to parse, the error is printed and the method falls through
        // to 0, which reads the same as two equal dates.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Date sdate = sdf.parse(smdate);
            Date edate = sdf.parse(bdate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(sdate);
            long time1 = cal.getTimeInMillis();
            cal.setTime(edate);
            long time2 = cal.getTimeInMillis();
            // 1000 * 3600 * 24 is 86,400,000 ms, one day, and integer division truncates toward
            // zero. A start three days before the end gives 3; swapping the two arguments gives
            // -3.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isTheSameDay(String time1,String time2,String format){

        // Both strings are read with the same pattern from the caller. Only calendar fields are
        // compared, so two times hours apart on the same date still match.
        Date date1 = DateSelectUtils.timeToDate(format,time1);
        Date date2 = DateSelectUtils.timeToDate(format,time2);

        Calendar instance1 = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance1.setTime(date1);
        instance2.setTime(date2);

        // All three fields are needed, because day-of-month alone would match the same day in
        // different months or years.
        boolean sameYear = instance1.get(Calendar.YEAR) == instance2.get(Calendar.YEAR);
        boolean sameMonth = instance1.get(Calendar.MONTH) == instance2.get(Calendar.MONTH);
        boolean sameDay = instance1.get(Calendar.DAY_OF_MONTH) == instance2.get(Calendar.DAY_OF_MONTH);

        return sameYear && sameMonth && sameDay;
    }

    public static Long time2Stamp(String time, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // getTime() gives milliseconds since the epoch. On a parse failure the result is null,
            // so callers must check it before unboxing to long.
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
