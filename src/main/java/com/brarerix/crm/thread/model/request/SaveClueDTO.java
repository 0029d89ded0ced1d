/*
 * Holds a clue and its contact's details; ClueAddRequest carries one as its saveClueDTO field. It
 * is a plain bean with a getter and a setter per field and no checks, so any field may be null or
 * empty.
 */
package com.brarerix.crm.thread.model.request;

public class SaveClueDTO {
    /**
     * Ids here, including clueId, clueSourceId, organizationId and teamId, are Strings, unlike the
     * Long organizationId and teamId in ConvertConsumerRequest.
     */
    private String clueId;
    private String clueName;
    private String clueSourceId;
    /**
     * clueStatus is a free string; no allowed values are checked here.
     */
    private String clueStatus;
    /**
     * 联系人生日
     */
    private Long contactsBirthday;
    /**
     * 是否已呼叫
     */
    private Integer contactsCalled;
    private String contactsEmail;
    /**
     * 固话
     */
    private String contactsFixTel;
    private String contactsName;
    /**
     * Phone, email, QQ, WeChat and fixed line values are stored as given, with no format check.
     */
    private String contactsPhone;
    /**
     * 画像
     */
    private String contactsPortraiture;
    /**
     * 联系人岗位
     */
    private String contactsPosition;
    private String contactsQq;
    /**
     * 决策角色
     */
    private String contactsRole;
    private String contactsWechat;
    /**
     * 关联顾客ID：可为空
     */
    private String customerId;
    /**
     * 归属人
     */
    private String joinUser;

    /**
     * Accepts any string; this class never parses it into a number.
     */
    private String organizationId;
    private String teamId;
    /**
     * userHeadUrl is a String here, whereas ConvertConsumerRequest declares a field of the same
     * name as Integer.
     */
    private String userHeadUrl;
    /**
     * 备注
     */
    private String clueRemark;

    public String getClueRemark() {
        return clueRemark;
    }

    /**
     * Setters overwrite without checks; calling one with null clears the field.
     */
    public void setClueRemark(String clueRemark) {
        this.clueRemark = clueRemark;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public String getClueSourceId() {
        return clueSourceId;
    }

    public void setClueSourceId(String clueSourceId) {
        this.clueSourceId = clueSourceId;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }

    public Long getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(Long contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    public Integer getContactsCalled() {
        return contactsCalled;
    }

    public void setContactsCalled(Integer contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public void setContactsFixTel(String contactsFixTel) {
        this.contactsFixTel = contactsFixTel;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsPortraiture() {
        return contactsPortraiture;
    }

    public void setContactsPortraiture(String contactsPortraiture) {
        this.contactsPortraiture = contactsPortraiture;
    }

    public String getContactsPosition() {
        return contactsPosition;
    }

    public void setContactsPosition(String contactsPosition) {
        this.contactsPosition = contactsPosition;
    }

    public String getContactsQq() {
        return contactsQq;
    }

    public void setContactsQq(String contactsQq) {
        this.contactsQq = contactsQq;
    }

    public String getContactsRole() {
        return contactsRole;
    }

    public void setContactsRole(String contactsRole) {
        this.contactsRole = contactsRole;
    }

    public String getContactsWechat() {
        return contactsWechat;
    }

    public void setContactsWechat(String contactsWechat) {
        this.contactsWechat = contactsWechat;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(String joinUser) {
        this.joinUser = joinUser;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }


}
