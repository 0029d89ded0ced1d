/*
 * Request body for a meeting receipt. MeetingDetailActivity fills the meeting id, the user id and
 * the respond code before sending.
 */
package com.brarerix.oa.meeting.model.request;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议回执
 */
@Getter
@Setter
public class AddReceiptMessageReq implements Serializable {
    /**
     * 会议id
     */
    private String mettingDataId;
    private String userId;
    /**
     * 回执：1 参加、2 不参加
     */
    private int respond;
}
