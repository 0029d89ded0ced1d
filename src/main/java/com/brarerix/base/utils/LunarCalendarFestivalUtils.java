/*
 * Turns a yyyy-MM-dd date into the short text shown under a day in a calendar grid. It parses the
 * date, looks up a Gregorian holiday and converts the date with ICU's ChineseCalendar. It then
 * picks, in order, a lunar festival, the Gregorian holiday, the month name on the first day of a
 * lunar month, or the day text.
 */
package com.brarerix.base.utils;

import android.icu.util.ChineseCalendar;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 农历日期与节日
 */
public class LunarCalendarFestivalUtils {

    /**
     * Indexed by lunar month minus 1.
     */
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * DAY_TENS is indexed by day / 10 and DAY_UNITS by (day - 1) % 10.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 日期（yyyy-MM-dd）在日历格子中显示的农历文字：节日名，否则每月初一显示月名，其余显示日，如 "初五"。
     * 日期无法解析时返回空文本。
     */
    public static String getLunarCalendarDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date solarDate;
        try {
            solarDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return "";
        }
        if (solarDate == null) {
            return "";
        }
        Calendar solar = Calendar.getInstance();
        solar.setTime(solarDate);
        String solarFestival = getSolarFestival(solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH));

        ChineseCalendar lunar = new ChineseCalendar(solarDate);
        // ChineseCalendar months are 0-based, so 1 is added to get 1 to 12. A leap month reuses
        // the number of the month before it and is marked by IS_LEAP_MONTH.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean isLeapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;

        // Festivals are skipped in a leap month, so a leap fifth month does not repeat 端午节. The
        // month's actual length is passed so 除夕 lands on day 29 or 30.
        String lunarFestival = isLeapMonth ? null : getLunarFestival(lunarMonth, lunarDay,
                lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        // A lunar festival wins over a Gregorian holiday on the same day.
        if (lunarFestival != null) {
            return lunarFestival;
        }
        if (solarFestival != null) {
            return solarFestival;
        }
        if (lunarDay == 1) {
            return (isLeapMonth ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1];
        }
        return getLunarDayText(lunarDay);
    }

    private static String getLunarDayText(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: day 25 gives DAY_TENS[2] + DAY_UNITS[4] = 廿五, and day 5 gives 初五. Days 10 and
        // 20 are returned above because this formula would give 十十 and 廿十.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static String getLunarFestival(int month, int day, int daysOfMonth) {
        if (month == 1 && day == 1) {
            return "春节";
        } else if (month == 1 && day == 15) {
            return "元宵节";
        } else if (month == 5 && day == 5) {
            return "端午节";
        } else if (month == 7 && day == 7) {
            return "七夕";
        } else if (month == 8 && day == 15) {
            return "中秋节";
        } else if (month == 9 && day == 9) {
            return "重阳节";
        } else if (month == 12 && day == 8) {
            return "腊八节";
        } else if (month == 12 && day == daysOfMonth) {
            return "除夕";
        }
        return null;
    }

    private static String getSolarFestival(int month, int day) {
        if (month == 1 && day == 1) {
            return "元旦";
        } else if (month == 5 && day == 1) {
            return "劳动节";
        } else if (month == 10 && day == 1) {
            return "国庆节";
        }
        return null;
    }
}
