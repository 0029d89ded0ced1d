/*
 * Request that sets a room's bookable window as long begin and end values, plus the slot length
 * code.
 */
package com.brarerix.oa.meetingroom.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 设置会议室可预约时间
 */
@Getter
@Setter
public class UpdateMeetingRoomScheduleReq {
    private long beginTime;
    private long endTime;
    private int scheduledType;
}
