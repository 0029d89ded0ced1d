/*
 * Holds the data for the schedule view: a list of dates for the calendar strip, and a list of day
 * groups. Each group has a time title and its schedule entries. Both lists start out empty rather
 * than null.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import com.brarerix.oa.schedule.modle.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDataBean {

    private List<ScheduleDateBean> calendarList = new ArrayList<>();
    private List<DatData> dayData = new ArrayList<>();

    public List<ScheduleDateBean> getCalendarList() {
        return calendarList;
    }

    public List<ScheduleDataBean.DatData> getDayData() {
        return dayData;
    }

    /**
     * One group of schedule entries under a single time title.
     */
    public static class DatData {
        private String timeTitle;
        private List<ScheduleEntity> linkedList = new ArrayList<>();

        public String getTimeTitle() {
            return timeTitle;
        }

        public List<ScheduleEntity> getLinkedList() {
            return linkedList;
        }
    }
}
