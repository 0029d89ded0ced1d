/*
 * Plain data holder for a notice's extra fields: two title, sender and logo URL variants, the
 * notice text, a numeric notice type, an optional group type and a filtration marker. Values go in
 * and out through getters and setters with no checks, defaults or derived values, and toString
 * gives a one-line dump for logs.
 */
package com.brarerix.base.utils.PushMessage;

public class Extra {

    private String noticeTitleTwo;
    private String rightMouseEvent;
    private String noticeTitle;
    private String noticeContent;
    private String senderId;
    private String senderIdTwo;
    private String companyLogoUrlTwo;
    /**
     * A primitive int, so it reads 0 when never set, whereas groupType below is an Integer and
     * reads null; a caller unboxing getGroupType into an int needs a null check first.
     */
    private int noticeType;
    private String companyLogoUrl;
    private Integer groupType;
    /**
     * Kept as a String rather than a boolean; this class has a getter for it but no setter, so its
     * value cannot be assigned through this class.
     */
    private String isFiltration;

    public String getIsFiltration() {
        return isFiltration;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getNoticeTitleTwo() {
        return noticeTitleTwo;
    }

    public void setNoticeTitleTwo(String noticeTitleTwo) {
        this.noticeTitleTwo = noticeTitleTwo;
    }

    public String getRightMouseEvent() {
        return rightMouseEvent;
    }

    public void setRightMouseEvent(String rightMouseEvent) {
        this.rightMouseEvent = rightMouseEvent;
    }

    public String getSenderIdTwo() {
        return senderIdTwo;
    }

    public void setSenderIdTwo(String senderIdTwo) {
        this.senderIdTwo = senderIdTwo;
    }

    public String getCompanyLogoUrlTwo() {
        return companyLogoUrlTwo;
    }

    public void setCompanyLogoUrlTwo(String companyLogoUrlTwo) {
        this.companyLogoUrlTwo = companyLogoUrlTwo;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    @Override
    public String toString() {
        // Prints nine of the eleven fields; groupType and isFiltration are left out, so they never
        // appear in logged output.
        return "Extra{" +
                "senderId='" + senderId + '\'' +
                ", noticeTitleTwo='" + noticeTitleTwo + '\'' +
                ", rightMouseEvent='" + rightMouseEvent + '\'' +
                ", senderIdTwo='" + senderIdTwo + '\'' +
                ", companyLogoUrlTwo='" + companyLogoUrlTwo + '\'' +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeType=" + noticeType +
                ", noticeContent='" + noticeContent + '\'' +
                ", companyLogoUrl='" + companyLogoUrl + '\'' +
                '}';
    }
}
