/*
 * Thin wrappers over DateSelectUtils that adapt its callbacks to the single-method
 * OnSelectDateListener and pass the pattern through unchanged. The first two pickers forward the
 * listener directly. The birthday and from-now pickers get a date object back instead, and format
 * it with dateToTime using the same pattern before calling the listener. The remaining methods
 * convert between date text and millisecond stamps.
 */
package com.brarerix.crm.utils;

import android.content.Context;

import com.brarerix.base.utils.DateSelectUtils;

/**
 * 客户管理里的日期选择（滚轮）与日期文本、时间戳的换算。
 * 选择器显示的列由 pattern 决定（含 y 显示年，含 M 显示月，含 d 显示日，含 H 显示时，含 m 显示分），
 * 选中的日期按同一 pattern 转成文本后回调。
 */
public class DateUtils {

    /**
     * 选中日期的回调，日期已按调用时给的格式转成文本。
     */
    public interface OnSelectDateListener {
        void onSelect(String dateStr);
    }

    /**
     * 选择日期，初始为当前时间，可选范围不限。
     *
     * @param isDialog 是否以对话框样式显示
     * @param pattern  结果的格式，也决定显示的列
     */
    public static void selectDate(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        // listener::onSelect adapts the interface to DateSelectUtils's own callback type. A null
        // listener throws NullPointerException here, because a bound method reference is evaluated
        // at once.
        DateSelectUtils.selectDate(context, isDialog, pattern, listener::onSelect);
    }

    /**
     * 在弹窗（PopupWindow）之上选择日期，以对话框样式显示，避免被弹窗挡住。
     */
    public static void selectDateOnPopupWindow(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        DateSelectUtils.selectDateOnPopupWindow(context, isDialog, pattern, listener::onSelect);
    }

    /**
     * 选择生日：最晚到今天。
     */
    public static void selectBirthdayDate(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        // The picker hands back a date, not text, so it is formatted with the same pattern before
        // the listener is called. The lambda's second argument is not used.
        DateSelectUtils.selectDtEndCurrent(context, pattern,
                (date, v) -> listener.onSelect(DateSelectUtils.dateToTime(pattern, date)));
    }

    /**
     * 选择时间：最早为现在。
     */
    public static void selectCurrentSecond(Context context, boolean isDialog, String pattern, OnSelectDateListener listener) {
        DateSelectUtils.selectDtFromCurrent(context, pattern,
                (date, v) -> listener.onSelect(DateSelectUtils.dateToTime(pattern, date)));
    }

    /**
     * 日期文本转毫秒时间戳，空文本或按 pattern 解析不了时为 0。
     */
    public static long time2Stamp(String time, String pattern) {
        return DateSelectUtils.timeToStamp(time, pattern);
    }

    /**
     * 当前时间按 pattern 的文本
     */
    public static String getCurrDate(String pattern) {
        return DateSelectUtils.getCurrDate(pattern);
    }

    /**
     * 日期文本换格式，如 ("2020-01-02", "yyyy-MM-dd", "MM-dd") -> "01-02"。
     * 空文本得到 ""，按 oldPattern 解析不了时原样返回。
     */
    public static String format2format(String time, String oldPattern, String newPattern) {
        return DateSelectUtils.format2format(time, oldPattern, newPattern);
    }
}
