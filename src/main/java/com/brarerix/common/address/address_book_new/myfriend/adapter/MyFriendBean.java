/*
 * Holds one friend entry: ids, creation info, the remark, and the display fields that the friend
 * adapters read for each row. The ids are boxed Long, so a missing value stays null rather than
 * zero. Every field has a getter and setter except the phone number, which has only a getter.
 */
package com.brarerix.common.address.address_book_new.myfriend.adapter;

public class MyFriendBean {

    /**
     * Because the id is boxed, unboxing a null id into a long throws NullPointerException.
     */
    private Long id;

    /**
     * This class has no setter for toUserPhone, so here it can only be read.
     */
    public String getToUserPhone() {
        return toUserPhone;
    }

    private String toUserPhone;
    private Long friendsRequestId;
    private Long toUserId;
    private Long toTeamId;
    private Long createBy;
    /**
     * Kept as the raw string. No parsing or format check happens here.
     */
    private String createTime;
    private Long teamId;
    /**
     * MyFriendAdapter hides the remark label when this is null or empty.
     */
    private String remarks;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFriendsRequestId() {
        return friendsRequestId;
    }

    public void setFriendsRequestId(Long friendsRequestId) {
        this.friendsRequestId = friendsRequestId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public Long getToTeamId() {
        return toTeamId;
    }

    public void setToTeamId(Long toTeamId) {
        this.toTeamId = toTeamId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * In the adapters, a null or empty name or company clears its label, while an empty job, or in
     * MyFriendAdapter an empty industry, hides the label.
     */
    private String toUserHeadUrl;
    private String toUserName;
    private String toTeamName;
    private String toEmployeeJob;
    private String teamIndustry;

    public String getToUserHeadUrl() {
        return toUserHeadUrl;
    }

    public void setToUserHeadUrl(String toUserHeadUrl) {
        this.toUserHeadUrl = toUserHeadUrl;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToTeamName() {
        return toTeamName;
    }

    public void setToTeamName(String toTeamName) {
        this.toTeamName = toTeamName;
    }

    public String getToEmployeeJob() {
        return toEmployeeJob;
    }

    public void setToEmployeeJob(String toEmployeeJob) {
        this.toEmployeeJob = toEmployeeJob;
    }

    public String getTeamIndustry() {
        return teamIndustry;
    }

    public void setTeamIndustry(String teamIndustry) {
        this.teamIndustry = teamIndustry;
    }


    /**
     * Whether this is empty decides both whether the contact label is shown and the job label's
     * left margin in MyFriendAdapter.
     */
    private String contactsName;

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }
}
