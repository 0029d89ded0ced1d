/*
 * The id, name and image URL of one person who receives a meeting summary.
 */
package com.brarerix.oa.meeting.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议纪要接收人
 */
@Getter
@Setter
public class MeetingReceiverUser implements Serializable {
    private String receiverId;
    private String receiverName;
    private String receiverUrl;
}
