/*
 * Holds one row of a customer list: identity, star class, status, main contact, owner, creator and
 * follow-up times. It is read-only through getters and has no setters, so its values must be
 * placed by means other than its public methods. It does not implement Serializable, unlike
 * ConsumerDetailVO.
 */
package com.brarerix.crm.model.result.consumer_manage;

public class ConsumerManageListBean {

    private String customerId;
    private String customerName;
    private int customerStarClass;
    private String customerParentId;
    private String customerStatus;
    private String primaryContact;
    private String contactsName;
    private String contactsPhone;
    private String contactsFixTel;
    private String lastFollowTime;
    private String customerStatusDesc;
    /**
     * customerBelongto and createBy are boxed Longs, so either may be null. Unboxing a null into a
     * long throws NullPointerException.
     */
    private Long customerBelongto;
    private String customerBelongtoDesc;
    private String userHeadUrl;
    /**
     * Kept as a String here, while ConsumerDetailVO holds the same name as an Integer. Converting
     * it with Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String contactsTotal;
    private Long createBy;
    private String createByDesc;
    private String customerNature;
    private String customerBelongtoUrl;
    private String contactsHeadUrl;
    private String nextFollowTime;
    private String mackStatus;

    public String getMackStatus() {
        return mackStatus;
    }

    public String getCustomerNature() {
        return customerNature;
    }

    public String getCustomerBelongtoUrl() {
        return customerBelongtoUrl;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsHeadUrl() {
        return contactsHeadUrl;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getContactsTotal() {
        return contactsTotal;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getCustomerStatusDesc() {
        return customerStatusDesc;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getCustomerStarClass() {
        return customerStarClass;
    }

    public Long getCustomerBelongto() {
        return customerBelongto;
    }

    public String getCustomerBelongtoDesc() {
        return customerBelongtoDesc;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }
}
