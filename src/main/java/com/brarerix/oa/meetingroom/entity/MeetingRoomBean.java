/*
 * One meeting room with its capacity, location, stop flag, devices, bookable time settings and the
 * booking state of each of the day's time nodes.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室及其当天的预约情况
 */
@Getter
@Setter
public class MeetingRoomBean implements Serializable {
    /**
     * The id and capacity are boxed and may be null. isUse defaults to 0, which reads as not
     * stopped.
     */
    private Long meetingRoomId;
    private String meetingRoomName;
    /**
     * 容纳人数
     */
    private Integer meetingRoomNumber;
    /**
     * 地点
     */
    private String meetingRoomSite;
    /**
     * 1 为停用
     */
    private int isUse;
    /**
     * 设备
     */
    private List<DeviceBean> equipmentInfo;
    /**
     * 可预约时段设置
     */
    private MeetingRoomSchedule scheduled;
    /**
     * 当天各时间节点的预约情况
     */
    private List<MeetingRoomNodeBean> nodes;
}
