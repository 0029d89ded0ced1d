/*
 * Pairs a phone number with its country prefix through plain getters and setters; no check or
 * formatting happens here.
 */
package com.brarerix.common.model.request;

public class GraphAuthCode {
    private String userPhone;
    private String phonePrefix;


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

}
