/*
 * The id and name of one meeting room device. The id is a boxed Long and may be null.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室设备
 */
@Getter
@Setter
public class MeetingRoomDeviceBean implements Serializable {
    private Long equipmentId;
    private String equipmentName;
}
