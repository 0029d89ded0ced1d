/*
 * Room data used to prefill the room editor. Its isUse is documented as 0 for enabled, matching
 * MeetingRoomBean, where 1 means stopped.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室详情（编辑会议室时回显）
 */
@Getter
@Setter
public class MeetingRoomInfoBean implements Serializable {
    private Long meetingRoomId;
    private String meetingRoomName;
    private Integer meetingRoomNumber;
    private String meetingRoomSite;
    /**
     * 0 启用
     */
    private int isUse;
    private List<DeviceBean> equipmentInfo;
}
