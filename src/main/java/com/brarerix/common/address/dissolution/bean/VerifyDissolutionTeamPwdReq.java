/*
 * Mutable request holder carrying a picture code, a plain password and a team id as strings, each
 * with a plain getter and setter and no validation or defaults, so any field never set stays null.
 */
package com.brarerix.common.address.dissolution.bean;

public class VerifyDissolutionTeamPwdReq {
    private String pictureCode;
    private String plainPassword;
    private String teamId;

    public String getPictureCode() {
        return pictureCode;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
