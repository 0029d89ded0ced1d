/*
 * Holds one team member as read-only text fields; nothing here assigns them, so an instance
 * created with new reports null for all four.
 */
package com.brarerix.common.create_team.model;

/**
 * 团队信息中的一个成员。
 */
public class TeamMemberBean {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String masterDeptId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }
}
