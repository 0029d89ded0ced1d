/*
 * Request body for cancelling a meeting. It holds the meeting id, the acting user and company, and
 * the cancellation reason in mettingChangeContent.
 */
package com.brarerix.oa.meeting.model.request;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 取消会议
 */
@Getter
@Setter
public class MeetingCancelRequest implements Serializable {
    /**
     * 会议id
     */
    private String id;
    private String userId;
    private String companyId;
    /**
     * 取消原因
     */
    private String mettingChangeContent;
}
