/*
 * Request body that adds a meeting room device by its name alone.
 */
package com.brarerix.oa.meetingroom.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 新增会议室设备
 */
@Getter
@Setter
public class AddMeetingRoomDeviceReq {
    private String equipmentName;
}
