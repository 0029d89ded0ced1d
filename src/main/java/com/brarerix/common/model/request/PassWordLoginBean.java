/*
 * Write-only login form keyed by one string that may hold either a phone number or an account
 * name, along with the password, a picture code and a boxed timestamp that stays null until set.
 */
package com.brarerix.common.model.request;

public class PassWordLoginBean {
    private String userPhoneOrAccount;
    private String plainPassword;
    private Long timestamp;
    private String pictureCode;

    public void setUserPhoneOrAccount(String userPhoneOrAccount) {
        this.userPhoneOrAccount = userPhoneOrAccount;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }
}
