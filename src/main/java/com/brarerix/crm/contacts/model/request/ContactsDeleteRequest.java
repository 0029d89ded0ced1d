/*
 * Names one contact to delete, together with the team and user ids as primitive longs; unset ids
 * read as zero rather than null.
 */
package com.brarerix.crm.contacts.model.request;

/**
 * Deletes one contact.
 */
public class ContactsDeleteRequest {

    private long teamId;
    private long userId;
    private String contactsId;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }
}
