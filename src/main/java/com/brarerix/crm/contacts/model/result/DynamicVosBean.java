/*
 * Read-only view of one timeline entry. It holds the actor's name, job and head picture, the entry
 * text and keywords, its times and the record it belongs to, and no method here sets a field.
 */
package com.brarerix.crm.contacts.model.result;

import java.util.List;

/**
 * One entry of an activity timeline: who did what (dynamicType) on which business record.
 */
public class DynamicVosBean {

    /**
     * dynamicType is a primitive int, so an entry that lacks it reads as zero, while joinUser is a
     * boxed Long that stays null.
     */
    private int dynamicType;
    private String dynamicId;
    private String businessId;
    /**
     * businessCode is a String here, whereas QueryDynamicListRequest takes it as an Integer, so
     * one cannot be passed straight to the other.
     */
    private String businessCode;
    private Long joinUser;
    private String userHeadUrl;
    private String userName;
    private String userJob;
    private String content;
    private String dynamicKeywords;
    private String nextFollowTime;
    private String createTime;
    private List<Object> commentList;
    private String belongToDesc;

    public int getDynamicType() {
        return dynamicType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getContent() {
        return content;
    }

    public String getDynamicKeywords() {
        return dynamicKeywords;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<Object> getCommentList() {
        return commentList;
    }

    public String getBelongToDesc() {
        return belongToDesc;
    }
}
