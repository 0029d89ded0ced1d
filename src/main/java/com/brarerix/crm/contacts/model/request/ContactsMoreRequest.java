package com.brarerix.crm.contacts.model.request;

/**
 * Carries only a contact id and a customer id. Both stay null unless their setters are called.
 */
public class ContactsMoreRequest {
    /**
     * 联系人id
     */
    private String contactsId;
    /**
     * 商机id
     */
    private String customerId;

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
