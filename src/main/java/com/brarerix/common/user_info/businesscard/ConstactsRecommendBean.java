package com.brarerix.common.user_info.businesscard;

/**
 * 推荐给好友的联系人名片。
 */
public class ConstactsRecommendBean {
    private long userId;
    private String userName;
    private String userHeadUrl;
    private long teamId;
    private String teamName;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
