package com.brarerix.oa.model.request.meetingRequest;

/**
 * Pairs a meeting id with an int receipt status and free-text content; setters only, and the
 * status defaults to 0 when unset.
 */
public class ReceiptOperation {
    private int receiptStatus;
    private Long meetingId;
    private String receiptContent;

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }


    public void setReceiptContent(String receiptContent) {
        this.receiptContent = receiptContent;
    }
}
