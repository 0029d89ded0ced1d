/*
 * Wraps a single phone number string as a serializable object; the number is null until setPhone
 * is called.
 */
package com.belmetec.esp.daily_dynamic;

import java.io.Serializable;

/**
 * 帮助页面的联系电话。
 */
public class TellPhoneBean implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
