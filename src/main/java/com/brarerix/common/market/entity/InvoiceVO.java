/*
 * Read-only holder of a team's invoice details. Every field is a String with only a getter, so the
 * object is filled from outside its own methods, and any field left unfilled is null.
 */
package com.brarerix.common.market.entity;

/**
 * 团队的开票信息。
 */
public class InvoiceVO {
    private String invoiceName;
    private String taxNumber;
    private String bankAccountName;
    /**
     * Kept as a String, so leading zeros and long digit runs survive unchanged.
     */
    private String bankAccountNumber;
    private String invoicePhone;
    private String teamSite;
    private String invoiceRemark;

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public String getTeamSite() {
        return teamSite;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }
}
