/*
 * Holds the detail of one refund as a mutable bean: each private field has a plain getter and
 * setter, with no validation, derivation or cross-field logic. Codes and ids come paired with
 * separate text fields, such as approvalType with approvalDesc, refundType with refundTypeDesc and
 * createBy with createByDesc. Each setter writes only its own field, so whoever fills the bean
 * must keep each pair consistent. Primitive fields read 0 until set, while String and BigDecimal
 * fields read null.
 */
package com.brarerix.crm.model.result.refund;

import java.math.BigDecimal;

public class RefundDetailVO {

    private String orderId;
    private String orderName;
    private String customerId;
    private String customerName;
    /**
     * A primitive long, so an unset value reads 0 and cannot be told apart from a real 0; the same
     * holds for every long and int field in this class.
     */
    private long organizationId;
    private String organizationDesc;
    /**
     * A numeric code that this class never interprets; approvalDesc carries its text, and setting
     * one leaves the other unchanged.
     */
    private int approvalType;
    private String approvalDesc;
    private String contactsName;
    /**
     * A String, unlike the int customerStatus and orderStatus below, so any text is accepted and
     * no range is checked.
     */
    private String contactsStatus;
    private int refundType;
    private String refundTypeDesc;
    /**
     * An id whose display name and picture address are held in the next two fields; all three are
     * set separately and never cross-checked.
     */
    private long refundBelongto;
    private String refundBelongtoDesc;
    private String refundBelongtoHeadUrl;
    /**
     * Kept as text, so no date parsing or format check happens here; refundDate is handled the
     * same way, and a caller comparing dates must parse them first.
     */
    private String createTime;
    private long createBy;
    private String createByDesc;
    /**
     * The only numeric amount in this class; it reads null until set, so callers doing arithmetic
     * on it must check for null first.
     */
    private BigDecimal refundAmount;
    private String refundDate;
    private String refundId;
    private String primaryContact;
    private String userHeadUrl;
    private long teamId;
    private int customerStatus;
    private int orderStatus;
    /**
     * An int rather than a boolean, so any int value is stored as given; nothing here limits it to
     * particular values.
     */
    private int isDeleted;
    private String refundContent;
    private String refundEnclosureUrl;

    public String getApprovalDesc() {
        return approvalDesc;
    }

    public void setApprovalDesc(String approvalDesc) {
        this.approvalDesc = approvalDesc;
    }

    public int getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsStatus() {
        return contactsStatus;
    }

    public void setContactsStatus(String contactsStatus) {
        this.contactsStatus = contactsStatus;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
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

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrganizationDesc() {
        return organizationDesc;
    }

    public void setOrganizationDesc(String organizationDesc) {
        this.organizationDesc = organizationDesc;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    /**
     * Keeps the caller's reference; BigDecimal is immutable, so sharing that reference cannot
     * later change the stored amount.
     */
    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getRefundBelongto() {
        return refundBelongto;
    }

    public void setRefundBelongto(long refundBelongto) {
        this.refundBelongto = refundBelongto;
    }

    public String getRefundBelongtoDesc() {
        return refundBelongtoDesc;
    }

    public void setRefundBelongtoDesc(String refundBelongtoDesc) {
        this.refundBelongtoDesc = refundBelongtoDesc;
    }

    public String getRefundBelongtoHeadUrl() {
        return refundBelongtoHeadUrl;
    }

    public void setRefundBelongtoHeadUrl(String refundBelongtoHeadUrl) {
        this.refundBelongtoHeadUrl = refundBelongtoHeadUrl;
    }

    public String getRefundContent() {
        return refundContent;
    }

    public void setRefundContent(String refundContent) {
        this.refundContent = refundContent;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundEnclosureUrl() {
        return refundEnclosureUrl;
    }

    public void setRefundEnclosureUrl(String refundEnclosureUrl) {
        this.refundEnclosureUrl = refundEnclosureUrl;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getRefundTypeDesc() {
        return refundTypeDesc;
    }

    public void setRefundTypeDesc(String refundTypeDesc) {
        this.refundTypeDesc = refundTypeDesc;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    /**
     * Stores the text as given, with no check that it is a well-formed address;
     * refundBelongtoHeadUrl and refundEnclosureUrl are treated the same way.
     */
    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }
}
