/*
 * Carries the fields for a password confirmation request: password, timestamp, picture code and
 * phone or account. The class has only setters, so nothing in it reads the values back.
 */
package com.brarerix.common.model;

public class DissolutionTeamPassWordBean {
    /**
     * 加密后的用户密码
     */
    private String plainPassword;

    /**
     * 时间戳
     */
    private Long timestamp;

    /**
     * 前段产生的图形验证码
     */
    private String pictureCode;

    /**
     * 用户手机号或者是登录账户
     */
    private String userPhoneOrAccount;

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    /**
     * The timestamp is a boxed Long, so it stays null until this setter is called.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }

    public void setUserPhoneOrAccount(String userPhoneOrAccount) {
        this.userPhoneOrAccount = userPhoneOrAccount;
    }
}
