/*
 * Shows wheel date pickers and converts between date text, Date, Calendar and millisecond stamps.
 * Every picker method ends in the private build method, which applies the shared styling, the
 * optional range and the initial date; the caller must still call show(). getType turns the
 * pattern into the picker's columns, and the text callbacks format the chosen Date with that same
 * pattern, so the columns and the output always agree. The conversion helpers all go through
 * timeToDate and dateToTime, which make a new SimpleDateFormat with Locale.CHINA on each call.
 * When text is empty or can't be parsed, timeToDate gives null, and each caller turns that into 0,
 * the original text or the current time. The class keeps no state.
 */
package com.brarerix.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brarerix.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择（滚轮）与日期文本的换算。
 * <p>
 * 选择器显示的列由格式决定：含 y 显示年，含 M 显示月，含 d 显示日，含 H 显示时，含 m 显示分。
 */
public class DateSelectUtils {

    /**
     * 选中日期的回调，日期已按调用时给的格式转成文本。
     */
    public interface OnSelectDateListener {
        void onSelect(String dateStr);
    }

    /**
     * 选中半天（上午 / 下午）的回调
     */
    public interface OnSelectHalfDayListener {
        void onSelect(String date, boolean isMorning);
    }

    /*****************************选择日期************************/

    /**
     * 选择日期，初始为当前时间，可选范围不限。
     *
     * @param isDialog 是否以对话框样式显示
     * @param pattern  结果的格式，也决定显示的列
     */
    public static void selectDate(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        // An empty title makes build show a blank title bar.
        selectDate(context, isDialog, "", pattern, listener);
    }

    /**
     * 带标题的日期选择
     */
    public static void selectDate(Context context, boolean isDialog, String title, String pattern, OnSelectDateListener listener) {
        // The picker gives back a Date, which is formatted with the same pattern that chose the
        // columns, so "yyyy-MM" shows year and month and returns text such as "2020-01".
        build(context, isDialog, title, getType(pattern), null, null, null,
                (date, v) -> listener.onSelect(dateToTime(pattern, date))).show();
    }

    /**
     * 选择年月日，结果以 Date 回调。
     */
    public static void selectDate(Context context, boolean isDialog, OnTimeSelectListener listener) {
        // There is no range and the picker starts at now; the listener gets the raw Date.
        build(context, isDialog, "", getType("yyyy/MM/dd"), null, null, null, listener).show();
    }

    /**
     * 在 startDate 到 endDate（均为 yyyy-MM-dd）之间选择年月日，初始为 startDate。
     */
    public static void selectDate(Context context, String startDate, String endDate, OnTimeSelectListener listener) {
        // If either text is empty or can't be parsed, timeToDate gives null and toCalendar uses
        // the current time, so that bound becomes now.
        Calendar start = toCalendar(timeToDate("yyyy-MM-dd", startDate));
        Calendar end = toCalendar(timeToDate("yyyy-MM-dd", endDate));
        // The same start Calendar is both the initial selection and the lower bound.
        build(context, false, "", getType("yyyy-MM-dd"), start, start, end, listener).show();
    }

    /**
     * 在弹窗之上选择日期（以对话框样式显示，避免被弹窗挡住）。
     */
    public static void selectDateOnPopupWindow(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        build(context, true, "", getType(pattern), null, null, null,
                (date, v) -> listener.onSelect(dateToTime(pattern, date))).show();
    }

    /**
     * 选择日期，可选范围为前后 years 年，初始为 current（按 pattern 解析，解析不了时为当前时间）。
     */
    public static void selectDateLimitYear(Context context, boolean isDialog, int years, String current, String pattern,
                                           OnSelectDateListener listener) {
        // With years = 2, the range runs from two years before now to two years after now, and
        // both bounds keep the current time of day.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -years);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, years);
        // This is null when current is empty or can't be parsed; build then starts the picker at
        // now.
        Date currentDate = timeToDate(pattern, current);
        build(context, isDialog, "", getType(pattern), currentDate == null ? null : toCalendar(currentDate), start, end,
                (date, v) -> listener.onSelect(dateToTime(pattern, date))).show();
    }

    /**
     * 选择年月日，最晚到今天。
     */
    public static void selectDtEndCurrent(Context context, OnTimeSelectListener listener) {
        selectDtEndCurrent(context, "yyyy/MM/dd", listener);
    }

    /**
     * 按格式选择，最晚到现在。
     */
    public static void selectDtEndCurrent(Context context, String pattern, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900, and the time of day is kept from
        // now.
        start.set(1900, 0, 1);
        build(context, false, "", getType(pattern), null, start, Calendar.getInstance(), listener).show();
    }

    /**
     * 选择年月日，从 startYear 年到今天。
     */
    public static void selectDtEndCurrent(Context context, int startYear, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // This is 1 January of startYear; the upper bound is the moment of the call.
        start.set(startYear, 0, 1);
        build(context, false, "", getType("yyyy/MM/dd"), null, start, Calendar.getInstance(), listener).show();
    }

    /**
     * 按格式选择，最晚到现在，结果为文本；选择框关闭时回调 dismissListener。
     */
    public static void selectDtEndCurrent(Context context, String pattern, OnSelectDateListener listener,
                                          OnDismissListener dismissListener) {
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        // Dialog style is forced here so that the dismiss hook below has a dialog to attach to.
        TimePickerView pickerView = build(context, true, "", getType(pattern), null, start, Calendar.getInstance(),
                (date, v) -> listener.onSelect(dateToTime(pattern, date)));
        // When the picker exposes no dialog, no hook is set and dismissListener is never called.
        if (dismissListener != null && pickerView.getDialog() != null) {
            pickerView.getDialog().setOnDismissListener(dialog -> dismissListener.onDismiss(pickerView));
        }
        pickerView.show();
    }

    /**
     * 选择框关闭的回调，参数为选择框本身。
     */
    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    /**
     * 选择年月日，最早从今天。
     */
    public static void selectDtFromCurrent(Context context, OnTimeSelectListener listener) {
        selectDtFromCurrent(context, "yyyy/MM/dd", listener);
    }

    /**
     * 按格式选择，最早从现在。
     */
    public static void selectDtFromCurrent(Context context, String pattern, OnTimeSelectListener listener) {
        Calendar end = Calendar.getInstance();
        // Month 11 is December, so the upper bound is 31 December 2100; the lower bound and the
        // initial selection are both now.
        end.set(2100, 11, 31);
        build(context, false, "", getType(pattern), null, Calendar.getInstance(), end, listener).show();
    }

    /**
     * 先选日期，再选上午或下午。
     */
    public static void showHalfDayDialog(Context context, String pattern, OnSelectHalfDayListener listener) {
        build(context, false, "", getType(pattern), null, null, null, (date, v) -> {
            String dateStr = dateToTime(pattern, date);
            // The morning/afternoon choice only appears after the date is confirmed; which is 0
            // for the first item, so isMorning is true only for "上午".
            new AlertDialog.Builder(context)
                    .setItems(new String[]{"上午", "下午"}, (dialog, which) -> listener.onSelect(dateStr, which == 0))
                    .show();
        }).show();
    }

    /**
     * A null date starts the picker at now. The range is set only when both bounds are given.
     */
    private static TimePickerView build(Context context, boolean isDialog, String title, boolean[] type, Calendar date,
                                        Calendar rangeStart, Calendar rangeEnd, OnTimeSelectListener listener) {
        TimePickerBuilder builder = new TimePickerBuilder(context, listener)
                .setType(type)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(context.getResources().getColor(R.color.color999))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.color333))
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(18)
                .setTitleText(title == null ? "" : title)
                .setContentTextSize(17)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFFCCCCCC)
                .isDialog(isDialog);
        // A single bound on its own is ignored, so the range stays unlimited.
        if (rangeStart != null && rangeEnd != null) {
            builder.setRangDate(rangeStart, rangeEnd);
        }
        builder.setDate(date != null ? date : Calendar.getInstance());
        return builder.build();
    }

    /**
     * 格式对应的列：年、月、日、时、分、秒
     */
    private static boolean[] getType(String pattern) {
        // A null pattern counts as empty, which shows year, month and day and no time columns.
        String p = pattern == null ? "" : pattern;
        // The checks are case-sensitive, so "M" is month and "m" is minute. If no date letter
        // appears, all three date columns are still shown: "HH:mm" gives [true, true, true, true,
        // true, false], and "yyyy-MM-dd HH:mm" gives the same.
        boolean hasDate = p.contains("y") || p.contains("M") || p.contains("d");
        return new boolean[]{
                p.contains("y") || !hasDate,
                p.contains("M") || !hasDate,
                p.contains("d") || !hasDate,
                p.contains("H"),
                p.contains("m"),
                p.contains("s")};
    }

    /*****************************日期换算************************/

    /**
     * 日期文本换格式，如 ("2020-01-02 08:00", "yyyy-MM-dd HH:mm", "yyyy/MM/dd") -> "2020/01/02"。
     * 空文本得到 ""，按 fromPattern 解析不了时原样返回。
     */
    public static String format2format(String time, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = timeToDate(fromPattern, time);
        // Text that fromPattern can't parse comes back unchanged, not as "".
        return date == null ? time : dateToTime(toPattern, date);
    }

    /**
     * 日期文本转毫秒时间戳，空文本或解析不了时为 0。
     */
    public static long timeToStamp(String time, String pattern) {
        // Both empty text and text that can't be parsed end up as 0 through the null from
        // timeToDate.
        Date date = timeToDate(pattern, time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 毫秒时间戳（文本）转日期文本，不是数字时返回 ""。
     */
    public static String stampToDate(String stamp, String pattern) {
        try {
            // A null or non-numeric stamp makes Long.parseLong throw NumberFormatException, which
            // becomes "". "0" gives the epoch in the device's local time zone.
            return dateToTime(pattern, new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 日期转文本
     */
    public static String dateToTime(String pattern, Date date) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads. An invalid pattern makes the constructor throw IllegalArgumentException, which
        // is not caught.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 文本转日期，空文本或解析不了时为 null。
     */
    public static Date timeToDate(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // parse reads from the start of the text and may ignore trailing characters, so
            // "2020-01-02 08:00" with "yyyy-MM-dd" gives midnight on 2 January. The default
            // lenient mode rolls values over, so "2020-13-01" becomes 2021-01-01.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间的文本
     */
    public static String getCurrDate(String pattern) {
        return dateToTime(pattern, new Date());
    }

    /**
     * 当前时间按 pattern 截断后的时间戳，如 pattern 到秒时去掉毫秒。
     */
    public static long getCurrDateTimestamp(String pattern) {
        // The round trip through text drops every field not in the pattern; for "yyyy-MM-dd" the
        // result is local midnight today.
        return timeToStamp(getCurrDate(pattern), pattern);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return getCurrDate("yyyy-MM-dd");
    }

    /**
     * 当前小时（0-23）
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 两个时间戳之差（start - end）的文本，如 "2天3小时5分"；不足一分钟为 "0分"，为负时按绝对值。
     */
    public static String getDatePoor(long start, long end) {
        // Remainders split the difference and anything under a minute is dropped. For example,
        // 93,900,000 ms is 1 day (86,400,000), then 7,500,000 left is 2 hours, then 300,000 left
        // is 5 minutes, giving "1天2小时5分".
        long diff = Math.abs(start - end);
        long day = diff / (24 * 60 * 60 * 1000L);
        long hour = diff % (24 * 60 * 60 * 1000L) / (60 * 60 * 1000L);
        // Taking the remainder by one hour also removes whole days, because a day is a whole
        // number of hours.
        long min = diff % (60 * 60 * 1000L) / (60 * 1000L);
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        // Hours are shown whenever there are days, even when zero, so exactly one day gives
        // "1天0小时0分".
        if (day > 0 || hour > 0) {
            builder.append(hour).append("小时");
        }
        builder.append(min).append("分");
        return builder.toString();
    }

    /**
     * end 与 start 相差的天数（end - start），解析不了时为 0。
     */
    public static long getDays(String start, String end, String pattern) {
        Date startDate = timeToDate(pattern, start);
        Date endDate = timeToDate(pattern, end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        return (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000L);
    }

    /**
     * end 与 start 相差的小时数（end - start），格式为 yyyy/MM/dd HH:mm。
     */
    public static double getHours(String start, String end) {
        return getHours(start, end, "yyyy/MM/dd HH:mm");
    }

    /**
     * end 与 start 相差的小时数（end - start），为正说明 end 晚于 start；解析不了时为 0。
     */
    public static double getHours(String start, String end, String pattern) {
        Date startDate = timeToDate(pattern, start);
        Date endDate = timeToDate(pattern, end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Dividing by a double keeps the fraction, so 90 minutes gives 1.5.
        return (endDate.getTime() - startDate.getTime()) / (60 * 60 * 1000d);
    }

    /**
     * HH:mm 形式的开始时间是否早于结束时间
     */
    public static boolean compHMTime(String startTime, String endTime) {
        // Both times are parsed onto the same day, so only the clock times are compared; equal
        // times give false.
        return timeToStamp(startTime, "HH:mm") < timeToStamp(endTime, "HH:mm");
    }

    /**
     * days 天后的日期，yyyy-MM-dd
     */
    public static String getFeatureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over into the next month and year as needed; a negative days value goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToTime("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * date 之后 days 天的日期
     */
    public static String getFeatureDate(String date, String inPattern, String outPattern, int days) {
        // A date that can't be parsed becomes today, through parse.
        Calendar calendar = parse(date, inPattern);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * 30 天前的日期
     */
    public static String getPastThirtyDayTime(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // This is exactly 30 days earlier, not one calendar month, and the current time of day is
        // kept.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        return dateToTime(pattern, calendar.getTime());
    }

    /**
     * date 前一天
     */
    public static String getYesterday(String date, String inPattern, String outPattern) {
        return getFeatureDate(date, inPattern, outPattern, -1);
    }

    /**
     * date 所在月的第一天
     */
    public static String getFirstDayOfMonth(String date, String inPattern, String outPattern) {
        Calendar calendar = parse(date, inPattern);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * date 所在月的最后一天
     */
    public static String getLastDayOfMonth(String date, String inPattern, String outPattern) {
        Calendar calendar = parse(date, inPattern);
        // getActualMaximum follows the month and leap year, so February 2020 gives the 29th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * time（按 inPattern）所在月的第一天（按 outPattern），参数顺序与 getFirstDayOfMonth 不同。
     */
    public static String getFirstDayInMonth(String outPattern, String inPattern, String time) {
        // Only the argument order changes before the call is passed on.
        return getFirstDayOfMonth(time, inPattern, outPattern);
    }

    /**
     * time（按 inPattern）所在月的最后一天（按 outPattern）
     */
    public static String getEndDayInMonth(String outPattern, String inPattern, String time) {
        return getLastDayOfMonth(time, inPattern, outPattern);
    }

    /**
     * date 上个月的第一天（type 1）或最后一天（type 2）
     */
    public static String getLastDayOfLastMonth(String date, String inPattern, String outPattern, int type) {
        Calendar calendar = parse(date, inPattern);
        // Moving to day 1 first makes any type other than 2 return the first day. For example,
        // "2020-03-15" gives 2020-02-01, and with type 2 it gives 2020-02-29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        if (type == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * date 所在周的周一
     */
    public static String getFirstDayOfWeek(String date, String inPattern, String outPattern) {
        Calendar calendar = parse(date, inPattern);
        toMonday(calendar);
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * date 上一周的周一
     */
    public static String getFirstDayOfLastWeek(String date, String inPattern, String outPattern) {
        Calendar calendar = parse(date, inPattern);
        toMonday(calendar);
        // This is the Monday exactly seven days before this week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return dateToTime(outPattern, calendar.getTime());
    }

    /**
     * date 上一周的周日
     */
    public static String getLastDayOfLastWeek(String date, String inPattern, String outPattern) {
        Calendar calendar = parse(date, inPattern);
        toMonday(calendar);
        // The day before this week's Monday is the Sunday that ended the previous week.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return dateToTime(outPattern, calendar.getTime());
    }

    private static void toMonday(Calendar calendar) {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Wednesday (4) gets an offset of
        // Monday (2) minus 4, which is -2.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
    }

    /**
     * 解析日期，解析不了时为当前时间。
     */
    private static Calendar parse(String date, String pattern) {
        Date parsed = timeToDate(pattern, date);
        // The current time is used as the fallback, so callers that need a Calendar never get
        // null.
        return toCalendar(parsed == null ? new Date() : parsed);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the Calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }
}
