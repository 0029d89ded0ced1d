/*
 * Meeting list query; status, type and both ends of the time range are boxed, so each can be left
 * null.
 */
package com.brarerix.oa.model.request.meetingRequest;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议列表查询参数
 */
@Getter
@Setter
public class QueryMeetingList {
    private int page;
    private int pageSize;
    private String keyWords;
    /**
     * 为空时不限
     */
    private Integer meetingStatus;
    /**
     * 为空时不限
     */
    private Integer meetingType;
    /**
     * 时间戳
     */
    private Long startTime;
    private Long endTime;
}
