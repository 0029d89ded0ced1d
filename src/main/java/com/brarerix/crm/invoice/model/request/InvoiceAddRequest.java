/*
 * Carries the invoice fields entered when adding an invoice, on top of what the approval base DTO
 * holds. Every field here is a String and is written only through setters. There are no getters,
 * so anything that reads these values must reach the fields directly, as reflection-based
 * serialization does.
 */
package com.brarerix.crm.invoice.model.request;

import com.brarerix.oa.model.request.approval.BaseAddApproveDTO;

public class InvoiceAddRequest extends BaseAddApproveDTO {

    private String invoiceId;
    //客户的id
    private String customerId;
    //金额
    private String invoiceAmount;
    //发票的归属人
    private String invoiceBelongto;
    //发票的内容
    private String invoiceContent;
    /**
     * invoiceDate, like invoiceAmount, is a plain String, so this class checks or converts no date
     * or number format.
     */
    private String invoiceDate;
    private String invoiceRemark;
    //发票的类型
    private String invoiceType;
    //订单id
    private String orderId;
    //发票开据客户名称
    private String customerName;
    //开票类型名称
    private String invoiceTypeName;
    //订单名称
    private String orderName;

    /**
     * Each setter stores its argument exactly as given, with no null, empty or format check.
     */
    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceBelongto(String invoiceBelongto) {
        this.invoiceBelongto = invoiceBelongto;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
