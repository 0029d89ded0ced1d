/*
 * The room choice returned from the booking page: room id and name, start and end as timestamps,
 * the chosen time nodes and the slot length code.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 预约会议室页返回的选择结果
 */
@Getter
@Setter
public class SelectMeetingRoomResult implements Serializable {
    private Long meetingRoomId;
    private String meetingRoomName;
    /**
     * 时间戳
     */
    private long startTime;
    private long endTime;
    /**
     * 选中的时间节点
     */
    private ArrayList<Integer> nodes;
    private Integer scheduledType;
}
