/*
 * Write-only request holding one string that may be a phone number or an account name.
 */
package com.brarerix.common.model.request;

public class RequestImageCodeModel {
    private String userPhoneOrAccount;

    public void setUserPhoneOrAccount(String userPhoneOrAccount) {
        this.userPhoneOrAccount = userPhoneOrAccount;
    }
}
