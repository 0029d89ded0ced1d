/*
 * Pairs an arrangement id and an offer id with a numeric resume status.
 */
package com.brarerix.hrm.model.request;

public class InterviewStatusDTO {
    private String arrangeId;
    private String offerId;
    /**
     * As a primitive int it defaults to 0 when never set and can never be null.
     */
    private int resumeStatus;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public int getResumeStatus() {
        return resumeStatus;
    }

    public void setResumeStatus(int resumeStatus) {
        this.resumeStatus = resumeStatus;
    }
}
