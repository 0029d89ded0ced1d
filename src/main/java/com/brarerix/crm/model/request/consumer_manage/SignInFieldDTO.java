/*
 * Holds three string fields, each set by its own setter and stored as passed, with no check on the
 * address or either id.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * A field sign-in at a customer.
 */
public class SignInFieldDTO {

    private String address;
    private String customerId;
    private String signInId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }
}
