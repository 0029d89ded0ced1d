package com.brarerix.oa.model.request.meetingRequest;

/**
 * Identifies a meeting summary by meeting id and summary id, both boxed Longs, plus a free-text
 * cancel cause; setters only.
 */
public class DelMeetingSummary {
    private String cancelCause;
    private Long meetingId;
    private Long meetingSummaryId;

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }


    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingSummaryId(Long meetingSummaryId) {
        this.meetingSummaryId = meetingSummaryId;
    }
}
