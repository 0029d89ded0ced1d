/*
 * Pairs a slot length label with the int value that MeetingRoomSchedule stores as scheduledType.
 */
package com.brarerix.oa.meetingroom.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 预约时段的粒度（15分钟、30分钟、1小时）
 */
@Getter
@Setter
public class MeetingRoomPeriod {
    private String name;
    private int val;

    public MeetingRoomPeriod(String name, int val) {
        this.name = name;
        this.val = val;
    }
}
