/*
 * A setter-filled holder whose numeric fields are all primitives, so any of them left unset reads
 * as 0 rather than null.
 */
package com.brarerix.crm.model.request.contact;

/**
 * Filter and paging input for choosing a contact.
 */
public class SelectContactListDTO {

    private long userId;
    private long teamId;
    /**
     * contactsScope is a plain int, so an unset scope reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int contactsScope;
    private String customerId;
    private int page;
    private int pageSize;
    /**
     * One text field carries either a name or a phone, and this class does not split or classify
     * it.
     */
    private String contactsNameOrPhone;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setContactsScope(int contactsScope) {
        this.contactsScope = contactsScope;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setContactsNameOrPhone(String contactsNameOrPhone) {
        this.contactsNameOrPhone = contactsNameOrPhone;
    }
}
