/*
 * Holds the three inputs of an SMS code check: the dialing prefix, the phone number and the code,
 * with the prefix kept apart from the number.
 */
package com.brarerix.common.model.request;

/**
 * 校验短信验证码的参数。
 */
public class VerifySMSCodeModel {
    private String phonePrefix;
    private String userPhone;
    private String smsCode;

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
