/*
 * Wraps a single agenda or minutes text so that it can be held in a list.
 */
package com.brarerix.oa.model.request.meetingRequest;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 一条会议议题/纪要内容
 */
@Getter
@Setter
public class MeetingTopic implements Serializable {
    private String content;
}
