/*
 * Carries the edited contents of a business card: the record id and its creator, the owner's user
 * id, name, mail and phone, the team's id, name and site, the job title, public information and a
 * QR code string. All ids are boxed Longs, so an id left unset stays null instead of 0, and an
 * unset id stays distinguishable from a real one. The class exposes setters only.
 */
package com.brarerix.common.model.request;

/**
 * 修改名片的提交内容。
 */
public class UpdateCardDataRequest {
    private Long id;
    private Long createBy;
    private Long userId;
    private String userName;
    private String userMail;
    private String userPhone;
    private Long teamId;
    private String teamName;
    private String teamSite;
    private String employeeJob;
    private String publicInformation;
    private String qrCode;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamSite(String teamSite) {
        this.teamSite = teamSite;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setPublicInformation(String publicInformation) {
        this.publicInformation = publicInformation;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
