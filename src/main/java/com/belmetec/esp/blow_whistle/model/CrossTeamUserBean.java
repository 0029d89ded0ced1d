/*
 * Carries one person's team, unit and user identifiers with a name, phone and avatar address, all
 * as strings that the setters store unchanged and the getters return as stored.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

/**
 * 跨团队人员（接收人、抄送人、审批人）。
 */
public class CrossTeamUserBean implements Serializable {
    private String teamId;
    private String orgId;
    /**
     * Nothing here overrides equals or hashCode, so two beans for the same userId count as
     * different objects in a HashSet or a list contains check; compare the userId values instead.
     */
    private String userId;
    private String userName;
    private String userPhone;
    private String userHeadUrl;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }
}
