/*
 * One day cell of the schedule calendar. The day string is read by ScheduleDateAdapter in
 * yyyy-MM-dd form, and a true flag swaps the lunar label for the blue marker.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

public class ScheduleDateBean {
    private String lunarDate;
    private String day;
    private boolean flag;

    public String getLunarDate() {
        return lunarDate;
    }

    public String getDay() {
        return day;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
