/*
 * Holds the inputs of a phone-and-password login: the dialling prefix, the phone number, a picture
 * code and the password as entered. Each field starts null, and each getter returns the last value
 * given to its setter unchanged; the class itself neither trims nor checks any of them.
 */
package com.brarerix.common.model.request;

public class PassWordLogin {


    private String phonePrefix;
    private String userPhone;

    private String pictureCode;
    private String plainPassword;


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
}
