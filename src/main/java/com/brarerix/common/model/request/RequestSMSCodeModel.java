/*
 * Request for an SMS code that carries the phone prefix and number, an SMS type string, the
 * password, a picture code and the safe-auth result bean. Every field is an object reference that
 * is null until set, and each getter returns what its setter stored without any checks.
 */
package com.brarerix.common.model.request;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;

public class RequestSMSCodeModel {
    private String phonePrefix;
    private String userPhone;
    private String smsType;
    private String plainPassword;
    /**
     * Stores the SafeAuthSuccessBean instance that was passed in, rather than copying its fields
     * the way ReplaceMasterAdminSendSMSCode.setSafeAuth does.
     */
    private SafeAuthSuccessBean ncParamDTO;
    private String pictureCode;

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public SafeAuthSuccessBean getNcParamDTO() {
        return ncParamDTO;
    }

    public void setNcParamDTO(SafeAuthSuccessBean ncParamDTO) {
        this.ncParamDTO = ncParamDTO;
    }

    public String getPictureCode() {
        return pictureCode;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }
}
