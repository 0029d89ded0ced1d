/*
 * Date helpers: fixed pattern constants, a signed day count between two slash-formatted dates, and
 * a same-day check that parses with a pattern the caller gives.
 */
package com.brarerix.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String FORMAT1 = "yyyy-MM-dd";
    public static final String FORMAT2 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT3 = "yyyy/MM/dd";
    public static final String FORMAT4 = "yyyy/MM/dd HH:mm";
    public static final String FORMAT5 = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取两个日期之间的天数
     *
     * @param date1
     * @param date2
     * @return 相隔的天数（大于0,date2晚于date1,反之date2早于date1）
     */
    public static int daysBetween(String date1, String date2) {
        // Both strings must match FORMAT3 (yyyy/MM/dd). A parse error is printed and 0 is
        // returned, the same value as for equal dates.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT3);
        try {
            Date start = sdf.parse(date1);
            Date end = sdf.parse(date2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            // Adding the zone and DST offsets moves each instant to local wall-clock time, so a
            // DST shift between the dates doesn't cut a day short. The difference is then divided
            // by 86,400,000 ms with truncation: dates three days apart give 3, and in reverse
            // order give -3.
            long time1 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            cal.setTime(end);
            long time2 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * java判断两个日期是否为同一天
     */
    public static boolean isTheSameDay(String one, String other, String dateFormat) {
        // Parsing is delegated to DateSelectUtils.timeToDate with the caller's pattern. Only year,
        // month and day of month are compared, so the time of day is ignored.
        Date date1 = DateSelectUtils.timeToDate(dateFormat, one);
        Date date2 = DateSelectUtils.timeToDate(dateFormat, other);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }

}
