package com.brarerix.common.user_info.businesscard;

/**
 * 加好友时带到好友申请页的名片（以 JSON 传递，按 getter 序列化）。
 */
public class ConstactsRecommendBean {
    private long userId;
    private String userName;
    private String userHeadUrl;
    private long teamId;
    private String teamName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
