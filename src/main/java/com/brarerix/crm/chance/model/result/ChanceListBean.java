/*
 * Holds one row of a sales-opportunity list: customer, stage, amount, owner, contact and creation
 * fields as Strings, plus two booleans that carry per-row display state. Apart from
 * chanceBelongtoName and expectedSigningDateWeekDesc, every field has a getter and setter that
 * store and return the value unchanged. Unlike the detail bean, this class does not implement
 * Serializable.
 */
package com.brarerix.crm.chance.model.result;

/**
 * 商机列表
 */
public class ChanceListBean {
    private String customerId;
    private String customerName;
    private String chanceId;
    private String chanceName;
    private String salesStage;
    private String salesStageDesc;
    private String estimatedSalesAmount;
    private String expectedSigningDate;
    /**
     * This field and chanceBelongtoName have getters only, so nothing in the class writes them.
     * Both stay null unless set by direct field access.
     */
    private String expectedSigningDateWeekDesc;
    private String chanceBelongto;
    /**
     * Kept apart from chanceBelongtoDesc; the two owner texts are stored separately and neither is
     * derived from the other.
     */
    private String chanceBelongtoName;
    private String chanceBelongtoDesc;
    private String chanceBelongtoHeadUrl;
    /**
     * These contact fields use different names from the detail bean's primaryContactPhone,
     * primaryContactName and primaryContactFixTel, so copying between the two types must map each
     * field by hand.
     */
    private String contactsPhone;
    private String contactsName;
    private String contactsFixTel;
    private String createByDesc;
    private String createTime;
    private String primaryContact;
    /**
     * Defaults to 0 when never set, the same as an explicit 0.
     */
    private int customerStatus;
    /**
     * A count held as a String, as in the detail bean, so it needs parsing before any arithmetic.
     */
    private String customerContactsTotal;
    /**
     * Both display booleans default to false, and of the shown beans only list rows have them.
     */
    private boolean isChecked;
    private boolean isShowTopTime;

    /**
     * JavaBeans introspection turns isChecked() and setChecked into a property named checked, not
     * isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getChanceBelongtoName() {
        return chanceBelongtoName;
    }

    /**
     * The accessor pair isShowTopTime() and setShowTopTime gives a property named showTopTime,
     * even though the two methods are not adjacent in the file.
     */
    public boolean isShowTopTime() {
        return isShowTopTime;
    }

    public String getExpectedSigningDateWeekDesc() {
        return expectedSigningDateWeekDesc;
    }

    public void setShowTopTime(boolean showTopTime) {
        isShowTopTime = showTopTime;
    }

    public String getCustomerContactsTotal() {
        return customerContactsTotal;
    }

    public void setCustomerContactsTotal(String customerContactsTotal) {
        this.customerContactsTotal = customerContactsTotal;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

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

    public void setSalesStage(String salesStage) {
        this.salesStage = salesStage;
    }

    public String getSalesStageDesc() {
        return salesStageDesc;
    }

    public void setSalesStageDesc(String salesStageDesc) {
        this.salesStageDesc = salesStageDesc;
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

    public String getChanceBelongtoDesc() {
        return chanceBelongtoDesc;
    }

    public void setChanceBelongtoDesc(String chanceBelongtoDesc) {
        this.chanceBelongtoDesc = chanceBelongtoDesc;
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

    public String getCreateByDesc() {
        return createByDesc;
    }

    public void setCreateByDesc(String createByDesc) {
        this.createByDesc = createByDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
