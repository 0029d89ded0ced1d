/*
 * Serializable record of one schedule item: its own numeric id, several related-record ids kept as
 * strings, and the title, type, time, reminder, place and description text shown for it. Apart
 * from todayEmptyData, no field has a setter here, so none of the class's own methods can change
 * them. todayEmptyData is the one flag that can be set, and it marks an entry that stands for a
 * date without schedules rather than a real schedule.
 */
package com.brarerix.oa.schedule.modle;

import java.io.Serializable;

public class ScheduleEntity implements Serializable {

    /**
     * Fixed serialization id: changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4668739274310083967L;
    private Long id;
    private String clueId;
    private String chanceId;
    private String marketId;
    private String taskId;
    private String contactsId;
    private String orderId;
    private String backPayId;
    private String clientFollowId;

    private String isProceed;
    /**
     * A primitive boolean, so it is false unless set, meaning an ordinary schedule entry by
     * default.
     */
    private boolean todayEmptyData;//显示该日期没有日程
    private String scheduleAddress;
    private String isAllDay;
    private String scheduleShowTime;
    private String scheduleTitle;
    /**
     * Boxed Integer, so it can be null when no type was given, unlike the int in
     * ScheduleDetailModel.
     */
    private Integer scheduleType;
    private String scheduleRemind;
    private String scheduleDescribe;
    private String beginEndTime;
    private String strRemind;
    /**
     * Boxed Long, null when the schedule has no meeting id.
     */
    private Long meetingId;
    private String bingnTime;

    public Long getId() {
        return id;
    }


    public Long getMeetingId() {
        return meetingId;
    }


    public String getTaskId() {
        return taskId;
    }

    public String getClientFollowId() {
        return clientFollowId;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public String getBeginEndTime() {
        return beginEndTime;
    }

    public String getIsProceed() {
        return isProceed;
    }

    public String getStrRemind() {
        return strRemind;
    }


    public String getIsAllDay() {
        return isAllDay;
    }

    public String getScheduleAddress() {
        return scheduleAddress;
    }

    public String getScheduleRemind() {
        return scheduleRemind;
    }


    public String getScheduleDescribe() {
        return scheduleDescribe;
    }

    public String getScheduleShowTime() {
        return scheduleShowTime;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public String getBingnTime() {
        return bingnTime;
    }

    public boolean isTodayEmptyData() {
        return todayEmptyData;
    }

    public void setTodayEmptyData(boolean todayEmptyData) {
        this.todayEmptyData = todayEmptyData;
    }

    public String getClueId() {
        return clueId;
    }

    public String getChanceId() {
        return chanceId;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBackPayId() {
        return backPayId;
    }
}
