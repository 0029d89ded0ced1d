/*
 * A Serializable holder for a chosen time range or single day, plus the selected top index and two
 * display flags. Every field is a plain getter/setter pair with no checks.
 */
package com.brarerix.common.data_home.selecttime;

import java.io.Serializable;

/**
 * 数据页选择的时间范围（开始、结束或某一天），在选择时间页与数据页之间传递。
 */
public class EventBusParam implements Serializable {
    /**
     * Times are kept as strings, and no format or ordering between start and end is checked here.
     */
    private String startTime;
    private String endTime;
    private String dayTime;
    /**
     * This is boxed, so "nothing chosen" can be null, which is distinct from index 0.
     */
    private Integer topIndex; // 顶部时间类型的位置
    /**
     * Both flags default to false until they are set.
     */
    private boolean showDay;
    private boolean showWeek;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public Integer getTopIndex() {
        return topIndex;
    }

    public void setTopIndex(Integer topIndex) {
        this.topIndex = topIndex;
    }

    public boolean isShowDay() {
        return showDay;
    }

    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public boolean isShowWeek() {
        return showWeek;
    }

    public void setShowWeek(boolean showWeek) {
        this.showWeek = showWeek;
    }
}
