/*
 * Describes one member of a firm: member, firm, team and user ids, name, head image URL, phone and
 * job. Every field has both a getter and a setter, so the object can be filled and read back. All
 * ids are strings, and any field left unset reads as null.
 */
package com.brarerix.common.model.request.firm;

/**
 * 公司号成员。
 */
public class FirmMemberInfoDTO {
    /**
     * memberId is separate from userId, so the membership record and the user each keep their own
     * id.
     */
    private String memberId;
    private String firmId;
    private String teamId;
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    private String userJob;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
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

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserJob() {
        return userJob;
    }

    public void setUserJob(String userJob) {
        this.userJob = userJob;
    }
}
