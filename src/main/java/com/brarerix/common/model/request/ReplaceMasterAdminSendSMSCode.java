/*
 * Serializable request for an SMS code when replacing a master admin. It carries the phone number
 * and prefix, a picture code, the current master admin id and the company id, plus four safe-auth
 * values.
 */
package com.brarerix.common.model.request;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;

import java.io.Serializable;

public class ReplaceMasterAdminSendSMSCode  implements Serializable {
    /**
     * sessionId, sig, token and scene have no setters or getters of their own; only setSafeAuth
     * below fills them.
     */
    private String sessionId;
    private String sig;
    private String token;
    private String scene;
    private String userPhone;
    private String masterAdminId;

    private String phonePrefix;
    private String pictureCode;

    /**
     * 企业id
     */
    private String companyId;

    /**
     * Copies scene, session id, sig and token from the bean. A null bean is ignored and leaves all
     * four values as they were, so passing null does not clear an earlier result.
     */
    public void setSafeAuth(SafeAuthSuccessBean bean) {
        if (bean != null) {
            this.scene = bean.getScene();
            this.sessionId = bean.getSessionId();
            this.sig = bean.getSig();
            this.token = bean.getToken();
        }
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMasterAdminId() {
        return masterAdminId;
    }

    public void setMasterAdminId(String masterAdminId) {
        this.masterAdminId = masterAdminId;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPictureCode() {
        return pictureCode;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
