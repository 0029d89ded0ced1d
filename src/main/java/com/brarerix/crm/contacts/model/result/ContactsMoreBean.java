/*
 * Carries two counts for a contact's extra-information screen: chance records and related
 * contacts.
 */
package com.brarerix.crm.contacts.model.result;

public class ContactsMoreBean {

    /**
     * chanceRecord : 0
     * correlationContacts : 0
     */

    private int chanceRecord;
    /**
     * Both counts are primitive ints, so a value that is never set reads as 0 rather than null.
     */
    private int correlationContacts;

    public int getChanceRecord() {
        return chanceRecord;
    }

    public void setChanceRecord(int chanceRecord) {
        this.chanceRecord = chanceRecord;
    }

    public int getCorrelationContacts() {
        return correlationContacts;
    }

    public void setCorrelationContacts(int correlationContacts) {
        this.correlationContacts = correlationContacts;
    }
}
