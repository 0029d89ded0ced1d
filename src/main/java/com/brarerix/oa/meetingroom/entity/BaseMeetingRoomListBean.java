/*
 * One page of meeting rooms: pages gives the page count, and list holds the rooms on this page.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议室列表一页
 */
@Getter
@Setter
public class BaseMeetingRoomListBean implements Serializable {
    private int pages;
    private List<MeetingRoomBean> list;
}
