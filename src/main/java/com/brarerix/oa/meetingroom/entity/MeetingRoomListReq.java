/*
 * Query for one page of rooms with their bookings on reserveDay. A null meetingRoomId asks for
 * every room.
 */
package com.brarerix.oa.meetingroom.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室列表查询参数
 */
@Getter
@Setter
public class MeetingRoomListReq {
    private int page;
    private int pageSize;
    /**
     * 为空时查全部会议室
     */
    private Long meetingRoomId;
    /**
     * 预约日期 yyyy-MM-dd
     */
    private String reserveDay;
}
