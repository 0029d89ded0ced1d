/*
 * The bookable window of a room, with begin and end as HH:mm:ss strings, plus the slot length code
 * and its display name.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室可预约的时间范围和时段粒度
 */
@Getter
@Setter
public class MeetingRoomSchedule implements Serializable {
    /**
     * HH:mm:ss
     */
    private String beginTime;
    private String endTime;
    /**
     * 时段粒度，见 MeetingRoomPeriod
     */
    private int scheduledType;
    /**
     * 时段粒度的名称
     */
    private String viewScheduledType;
}
