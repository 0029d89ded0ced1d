/*
 * Row model for a sectioned schedule list: a row is either a date header carrying a time title and
 * weekday, or an item wrapping one ScheduleEntity.
 */
package com.brarerix.oa.schedule.modle;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ScheduleListEntity extends SectionEntity<ScheduleEntity> implements Serializable {

    private String timeTitle;
    private String week;


    /**
     * Header row: timeTitle goes to SectionEntity as the header text and is also kept here with
     * the weekday label.
     */
    public ScheduleListEntity(boolean isHeader, String timeTitle, String week) {
        super(isHeader, timeTitle);
        this.timeTitle = timeTitle;
        this.week = week;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    /**
     * Item row: timeTitle and week stay null unless set later.
     */
    public ScheduleListEntity(ScheduleEntity scheduleEntity) {
        super(scheduleEntity);
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
