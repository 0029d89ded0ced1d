/*
 * Request body for creating a contact: it bundles one ContactsInfo with one NextFollowInfo, each
 * held by reference and replaced only through its setter, and both stay null until set.
 */
package com.brarerix.crm.contacts.model.request;

public class ContactsCreateModel {
    /**
     * 联系人信息
     */
    private ContactsInfo contactsInfo;
    /**
     * 下次联系时间
     */
    private NextFollowInfo nextFollowInfo;

    public ContactsInfo getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(ContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public NextFollowInfo getNextFollowInfo() {
        return nextFollowInfo;
    }

    public void setNextFollowInfo(NextFollowInfo nextFollowInfo) {
        this.nextFollowInfo = nextFollowInfo;
    }
}
