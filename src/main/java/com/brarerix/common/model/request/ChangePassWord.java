/*
 * Request holding a phone number, its country prefix, an encrypted copy of the phone and a
 * password; all but the encrypted phone can also be read back through getters.
 */
package com.brarerix.common.model.request;

public class ChangePassWord {
    /**
     * 用户电话
     */
    private String userPhone;
    /**
     * 用户国家区号
     */
    private String phonePrefix;
    /**
     * userPhone加密
     */
    private String encryptUserPhone;
    /**
     * 用户加密密码
     */
    private String plainPassword;

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Setter only: encryptUserPhone has no getter, and nothing here derives it from userPhone, so
     * the two are set independently.
     */
    public void setEncryptUserPhone(String encryptUserPhone) {
        this.encryptUserPhone = encryptUserPhone;
    }
}
