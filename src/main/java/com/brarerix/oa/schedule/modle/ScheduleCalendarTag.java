/*
 * Serializable holder for a single schedule's begin date, stored as a string and read or replaced
 * through a getter and setter.
 */
package com.brarerix.oa.schedule.modle;

import java.io.Serializable;

public class ScheduleCalendarTag implements Serializable {

    /**
     * 日程的开始日期
     */
    private String scheduleBeginTime;


    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

}
