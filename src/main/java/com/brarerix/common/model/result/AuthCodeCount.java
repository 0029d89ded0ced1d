/*
 * Holds a single count of SMS codes, read through its getter.
 */
package com.brarerix.common.model.result;

public class AuthCodeCount {
    private int smsCodeNum;

    public int getSmsCodeNum() {
        return smsCodeNum;
    }
}
