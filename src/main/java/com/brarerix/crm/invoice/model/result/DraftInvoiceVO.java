/*
 * Holds a saved invoice draft, adding invoice fields to the approval draft base. Its fields are
 * exposed only through getters, so they must be filled by direct field writes, as a deserializer
 * does.
 */
package com.brarerix.crm.invoice.model.result;

import com.brarerix.oa.model.result.approval.BaseDraftVO;

public class DraftInvoiceVO extends BaseDraftVO {


    /**
     * No setters exist, so the values can't be changed through this class after it is built.
     */
    private String customerId;
    //发票归属人
    private String invoiceBelongto;
    private String invoiceNumber;
    private String orderId;
    //发票类型
    private String invoiceType;
    //客户名称
    private String customerName;
    //订单名称
    private String orderName;
    private String invoiceContent;
    //备注
    private String invoiceRemark;
    //金额
    private String invoiceAmount;





    /**
     * The amount comes back as an unparsed String, so callers must format or convert it
     * themselves.
     */
    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceBelongto() {
        return invoiceBelongto;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }
}
