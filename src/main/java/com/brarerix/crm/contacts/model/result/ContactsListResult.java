/*
 * Carries one page of contact rows with the total row count and the page count; both counts read
 * zero if never filled.
 */
package com.brarerix.crm.contacts.model.result;

import java.util.List;

/**
 * One page of the contact list.
 */
public class ContactsListResult {

    private int total;
    private List<ContactsListBean> list;
    private int pages;

    public int getTotal() {
        return total;
    }

    public List<ContactsListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
