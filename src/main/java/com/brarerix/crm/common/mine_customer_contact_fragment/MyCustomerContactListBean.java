/*
 * Holds one contact row as returned by the contact query. Apart from the isFriend accessors, only
 * getters are exposed. A null userId means the contact has no linked user account, which hides
 * chat in the adapter.
 */
package com.brarerix.crm.common.mine_customer_contact_fragment;

/**
 * 联系人
 *
 */

public class MyCustomerContactListBean {

    private String contactsId;
    private String contactsName;
    private String phoneCode;
    private Long userId;
    private String userName;
    private String userHeadUrl;
    private Integer isFriend;

    /**
     * The accessor names drop the "is" prefix but read and write the isFriend field.
     */
    public void setFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }

    public Integer getFriend() {
        return isFriend;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }
}
