/*
 * One group of schedules sharing a time title, the element type of ScheduleRes data. linkedList is
 * a plain List that is null until set and keeps its ScheduleEntity items in the order given.
 */
package com.brarerix.oa.schedule.modle.result;

import com.brarerix.oa.schedule.modle.ScheduleEntity;

import java.io.Serializable;
import java.util.List;

public class ScheduleGroupData implements Serializable {

    private String timeTitle;
    private List<ScheduleEntity> linkedList;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public List<ScheduleEntity> getLinkedList() {
        return linkedList;
    }

    public void setLinkedList(List<ScheduleEntity> linkedList) {
        this.linkedList = linkedList;
    }

 }
