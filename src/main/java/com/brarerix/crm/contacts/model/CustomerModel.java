package com.brarerix.crm.contacts.model;

/**
 * The customer a new contact belongs to.
 */
public class CustomerModel {

    private String customerId;
    private String customerName;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
