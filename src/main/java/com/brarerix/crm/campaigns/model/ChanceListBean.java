/*
 * A sales chance row with its customer, contact and owner details. Every field has a getter and a
 * setter, so the object can be built in code or filled from response data.
 */
package com.brarerix.crm.campaigns.model;

public class ChanceListBean {
    /**
     * Owner id, paired below with chanceBelongtoName and chanceBelongtoHeadUrl for display.
     */
    private String chanceBelongto;
    private String chanceId;
    private String chanceName;
    /**
     * Mobile phone and fixed line are separate fields; either may be null.
     */
    private String contactsPhone;
    private String customerId;
    private String customerName;
    private String primaryContact;
    private String contactsName;
    /**
     * A primitive int, so a missing status reads as 0.
     */
    private int customerStatus;
    private String contactsFixTel;
    /**
     * A count kept as text, so it must be parsed before any numeric use.
     */
    private String customerContactsTotal;
    /**
     * Stage code, with its display text in salesStageName.
     */
    private String salesStage;

    private String salesStageName;
    /**
     * Amount and signing date are text; no format is enforced here.
     */
    private String estimatedSalesAmount;
    private String expectedSigningDate;
    private String chanceBelongtoName;
    private String chanceBelongtoHeadUrl;

    public String getCustomerContactsTotal() {
        return customerContactsTotal;
    }

    /**
     * Takes any string, including non-numeric ones.
     */
    public void setCustomerContactsTotal(String customerContactsTotal) {
        this.customerContactsTotal = customerContactsTotal;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    /**
     * Any int is accepted; there is no range check.
     */
    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public void setContactsFixTel(String contactsFixTel) {
        this.contactsFixTel = contactsFixTel;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public String getChanceName() {
        return chanceName;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public String getSalesStage() {
        return salesStage;
    }

    /**
     * Setting the code does not update salesStageName, so the two can drift apart.
     */
    public void setSalesStage(String salesStage) {
        this.salesStage = salesStage;
    }

    public String getEstimatedSalesAmount() {
        return estimatedSalesAmount;
    }

    public void setEstimatedSalesAmount(String estimatedSalesAmount) {
        this.estimatedSalesAmount = estimatedSalesAmount;
    }

    public String getExpectedSigningDate() {
        return expectedSigningDate;
    }

    public void setExpectedSigningDate(String expectedSigningDate) {
        this.expectedSigningDate = expectedSigningDate;
    }

    public String getChanceBelongto() {
        return chanceBelongto;
    }

    public void setChanceBelongto(String chanceBelongto) {
        this.chanceBelongto = chanceBelongto;
    }

    public String getSalesStageName() {
        return salesStageName;
    }

    /**
     * Must be set separately to match salesStage.
     */
    public void setSalesStageName(String salesStageName) {
        this.salesStageName = salesStageName;
    }

    public String getChanceBelongtoName() {
        return chanceBelongtoName;
    }

    public void setChanceBelongtoName(String chanceBelongtoName) {
        this.chanceBelongtoName = chanceBelongtoName;
    }

    public String getChanceBelongtoHeadUrl() {
        return chanceBelongtoHeadUrl;
    }

    public void setChanceBelongtoHeadUrl(String chanceBelongtoHeadUrl) {
        this.chanceBelongtoHeadUrl = chanceBelongtoHeadUrl;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }
}
