/*
 * Holds the same notice fields as CustomContent, including the Two-suffixed second title, sender
 * id and logo URL, plus a list of selected group call members. It is a separate class rather than
 * a subclass, so a field added to one is not present in the other. It is Serializable, and
 * serializing an instance also writes every list element, so GroupCallMember objects in the list
 * must be serializable or writeObject throws NotSerializableException.
 */
package com.brarerix.base.model;

import com.brarerix.communicate.GroupCallMember;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomContentGroup implements Serializable {

    private String noticeTitleTwo;
    private String senderIdTwo;
    private String companyLogoUrlTwo;

    private String noticeTitle;
    private String noticeContent;
    private String senderId;
    private String companyLogoUrl;
    /**
     * As in CustomContent, noticeType reads 0 when never set and groupType reads null.
     */
    private int noticeType;
    private String rightMouseEvent;
    private String locationAddress;
    private Integer groupType;
    /**
     * Null until set; the getter returns this exact list and the setter stores the caller's list,
     * so changes on either side are shared.
     */
    private ArrayList<GroupCallMember> selectUserList;

    public ArrayList<GroupCallMember> getSelectUserList() {
        return selectUserList;
    }

    public void setSelectUserList(ArrayList<GroupCallMember> selectUserList) {
        this.selectUserList = selectUserList;
    }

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
