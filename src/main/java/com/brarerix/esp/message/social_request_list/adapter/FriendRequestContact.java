/*
 * Holds one friend request row as returned by the list query and read by FriendRequestListAdapter
 * and FriendRequestListActivity. The fields starting with "to" describe the other user: they are
 * shown in the row and copied into the added-friend message, the chat intent and the re-add
 * screen. buttonState decides which action the row shows, and the activity changes it in place
 * after an accept or a re-add.
 */
package com.brarerix.esp.message.social_request_list.adapter;

public class FriendRequestContact {


    /**
     * The request's id. It is sent as text to the accept endpoint and used to find the row again
     * once the accept succeeds.
     */
    private Long id;
    /**
     * The other user's id, used as the chat target and as the receiver of the added-friend
     * message.
     */
    private Long toUserId;
    private String toUserName;
    private String toUserHeadUrl;
    private Long toTeamId;
    private Long teamId;
    private String toTeamName;

    private int count;

    private Object dateFormat;
    private String remarks;
    private Object userHeadUrl;
    /**
     * Copied into the friend status of the bean passed to SocialRequestActivity. It is not read
     * for display.
     */
    private int state;
    /**
     * The adapter also handles 3 (friends, say-hi shown), 4 (expired) and 5 (already added again).
     * The activity writes 3 after an accept and 1 after a re-add.
     */
    private int buttonState; // 状态 0 待接受 待认证  1 等待添加好友    2再次添加
    private Object roleType;
    private Object appType;
    /**
     * Shown under the name, cut to 10 characters plus an ellipsis when it is longer.
     */
    private String toEmployeeJob;
    private String createTime;
    private Long createBy;
    /**
     * 0 shows the unread red dot in the row; any other value hides it.
     */
    private int isRead;
    private String expirationTime;
    /**
     * The industry shown in the row, also passed on as the industry name when adding again.
     */
    private String teamIndustry;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserHeadUrl() {
        return toUserHeadUrl;
    }

    public void setToUserHeadUrl(String toUserHeadUrl) {
        this.toUserHeadUrl = toUserHeadUrl;
    }

    public Long getToTeamId() {
        return toTeamId;
    }

    public void setToTeamId(Long toTeamId) {
        this.toTeamId = toTeamId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getToTeamName() {
        return toTeamName;
    }

    public void setToTeamName(String toTeamName) {
        this.toTeamName = toTeamName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(Object dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Object getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(Object userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getButtonState() {
        return buttonState;
    }

    public void setButtonState(int buttonState) {
        this.buttonState = buttonState;
    }

    public Object getRoleType() {
        return roleType;
    }

    public void setRoleType(Object roleType) {
        this.roleType = roleType;
    }

    public Object getAppType() {
        return appType;
    }

    public void setAppType(Object appType) {
        this.appType = appType;
    }

    public String getToEmployeeJob() {
        return toEmployeeJob;
    }

    public void setToEmployeeJob(String toEmployeeJob) {
        this.toEmployeeJob = toEmployeeJob;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getTeamIndustry() {
        return teamIndustry;
    }

    public void setTeamIndustry(String teamIndustry) {
        this.teamIndustry = teamIndustry;
    }
}
