/*
 * A customer row for lists, read only through getters and filled from response data.
 */
package com.brarerix.crm.campaigns.model;

public class ConsumerListBean {
    private String lastFollowTime;
    private String customerName;
    private String customerBelongtoName;
    private String contactsName;
    /**
     * A primitive int, so a missing rating reads as 0.
     */
    private int customerStarClass;
    private String customerBelongtoHeadUrl;

    public String getCustomerName() {
        return customerName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public int getCustomerStarClass() {
        return customerStarClass;
    }

    /**
     * Time is text, so ordering by it is by string unless parsed.
     */
    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public String getCustomerBelongtoName() {
        return customerBelongtoName;
    }

    public String getCustomerBelongtoHeadUrl() {
        return customerBelongtoHeadUrl;
    }
}
