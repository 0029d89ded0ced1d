/*
 * Mutable, serializable holder of invoice details: bank account number and name, tax number,
 * invoice name, phone and remark, plus the record, order and team ids and a team site string.
 * Every field is an object type, so any value never set stays null. Nothing is checked or derived,
 * and each getter returns exactly what its setter last stored.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class InsertInvoiceRequest implements Serializable {
    private String bankAccountNumber;
    /**
     * Boxed Long, like orderId and teamId, so an unset id reads back as null rather than 0, and
     * code that unboxes it must check for null first.
     */
    private Long id;
    private String invoiceName;
    private String invoicePhone;
    private String invoiceRemark;
    private Long orderId;
    private String taxNumber;
    private Long teamId;
    private String teamSite;

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamSite() {
        return this.teamSite;
    }

    public void setTeamSite(String teamSite) {
        this.teamSite = teamSite;
    }

    /**
     * Declared after the other members but an ordinary instance field like the rest; it starts
     * null, and its accessors below work the same way as the others.
     */
    private String bankAccountName;

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }
}
