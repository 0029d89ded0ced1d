/*
 * Holds the phone prefix, phone number and SMS code for a code-check request; it has only setters,
 * so callers fill it and pass it on whole.
 */
package com.brarerix.common.login.model.request;

/**
 * 验证验证码接口
 */
public class ChangeMasterAdminCheckoutSmsCodeDTO {
    //手机前缀
    private String phonePrefix;
    //手机号
    private String userPhone;
    //验证码
    private String smsCode;

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
