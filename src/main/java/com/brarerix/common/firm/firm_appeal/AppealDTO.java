/*
 * Write-only request body for an appeal against a review: which firm and review, the phone, the
 * relation and the reason texts, all set through setters.
 */
package com.brarerix.common.firm.firm_appeal;

/**
 * 点评申诉的提交内容。
 */
public class AppealDTO {
    /**
     * Both ids are boxed, so an unset firm or review stays null, unlike phone.
     */
    private Long firmId;
    private Long companyReviewsId;
    /**
     * Stored as a number rather than text, so an unset phone is 0.
     */
    private long phone;
    private String relation;
    private String reason;
    private String reasonDes;

    public void setFirmId(Long firmId) {
        this.firmId = firmId;
    }

    public void setCompanyReviewsId(Long companyReviewsId) {
        this.companyReviewsId = companyReviewsId;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonDes(String reasonDes) {
        this.reasonDes = reasonDes;
    }
}
