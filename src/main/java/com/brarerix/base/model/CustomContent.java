/*
 * Holds the contents of a notice: title, text, sender id, company logo URL, a type code, a
 * right-mouse event string, a location address and a group type. A second title, sender id and
 * logo URL with the Two suffix are stored independently, and no accessor links them to the first
 * set. It is Serializable without an explicit serialVersionUID, so the JVM derives one from the
 * class shape, and adding or removing fields changes it.
 */
package com.brarerix.base.model;

import java.io.Serializable;

public class CustomContent implements Serializable {

    /**
     * Set and read only through their own accessors; nothing copies or falls back between these
     * and noticeTitle, senderId and companyLogoUrl.
     */
    private String noticeTitleTwo;
    private String senderIdTwo;
    private String companyLogoUrlTwo;

    private String noticeTitle;
    private String noticeContent;
    private String senderId;
    private String companyLogoUrl;
    /**
     * A primitive int, so it reads 0 when never set, while groupType is an Integer that reads
     * null.
     */
    private int noticeType;
    private String rightMouseEvent;
    private String locationAddress;
    private Integer groupType;

    public String getNoticeTitleTwo() {
        return noticeTitleTwo;
    }

    public void setNoticeTitleTwo(String noticeTitleTwo) {
        this.noticeTitleTwo = noticeTitleTwo;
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

    /**
     * 通知标题
     */
    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    /**
     * 通知内容
     */
    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    /**
     * 通知发送人
     */
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * 通知发送人公司Logo
     */
    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getRightMouseEvent() {
        return rightMouseEvent;
    }

    public void setRightMouseEvent(String rightMouseEvent) {
        this.rightMouseEvent = rightMouseEvent;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }
}
