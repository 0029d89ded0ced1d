/*
 * Write-only serializable request to switch to a new phone number, holding its prefix, an SMS code
 * and a verification string; every field stays null until set.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class ReplaceNewPhoneBean implements Serializable {
    private String verifyStr;
    private String smsCode;
    private String userPhone;
    private String phonePrefix;

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVerifyStr(String verifyStr) {
        this.verifyStr = verifyStr;
    }
}
