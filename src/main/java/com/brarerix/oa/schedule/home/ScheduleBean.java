/*
 * Plain date-and-type marker for the calendar. Because equals and hashCode use only date, a
 * HashSet or a contains check keeps one entry per day. For example, a holiday entry and a schedule
 * entry on the same date compare equal.
 */
package com.brarerix.oa.schedule.home;

import android.text.TextUtils;

/**
 * 日历上需要标记的一天：type 1 节假日、2 有日程、3 两者都有。
 * 两个对象日期相同即视为相同（与 type 无关），用于按日期合并节假日和日程。
 */
public class ScheduleBean {
    /**
     * yyyy-MM-dd
     */
    private String date;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduleBean)) return false;
        return TextUtils.equals(date, ((ScheduleBean) o).date);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null date hashes to 0, and TextUtils.equals treats two null dates as
        // equal.
        return date == null ? 0 : date.hashCode();
    }
}
