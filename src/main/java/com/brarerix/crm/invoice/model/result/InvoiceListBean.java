/*
 * Holds one row of the invoice list: the invoice's own fields, its order and customer, the owner's
 * name and avatar, and approval values. All fields are Strings exposed only through getters, so
 * they are filled by direct field writes such as deserialization.
 */
package com.brarerix.crm.invoice.model.result;

public class InvoiceListBean {
    /*customerName    客户名称
    orderId    订单ID
    orderName    订单名称
    orderStatus    订单状态
    orderBelongto    订单归属人
    orderBelongtoDesc    订单归属人名称
    invoiceId    发票数据ID
    invoiceDate    开票日期
    invoiceType    开票类型
    invoiceTypeDesc    开票类型中文描述
    invoiceAmount    发票金额
    invoiceNumber    发票号码
    invoiceBelongto    开票归属人
    invoiceBelongtoDesc    开票归属人名称
    invoiceBelongtoHeadUrl    开票归属人头像地址*/
    private String displayStatus;
    /**
     * displayStatus, approveStatus and approveId are not in the field list of the block comment
     * above; they are extra to it.
     */
    private String approveStatus;
    private String approveId;
    private String customerName;
    private String orderId;
    private String orderName;
    /**
     * orderStatus is a String here but an int in InvoiceDetailBean, so moving a value between the
     * two beans needs a conversion.
     */
    private String orderStatus;
    private String orderBelongto;
    private String orderBelongtoDesc;
    private String invoiceId;
    private String invoiceDate;
    private String invoiceType;
    private String invoiceTypeDesc;
    /**
     * invoiceAmount stays a String, so sorting or summing rows needs an explicit numeric parse.
     */
    private String invoiceAmount;
    private String invoiceNumber;
    private String invoiceBelongto;
    private String invoiceBelongtoDesc;
    private String invoiceBelongtoHeadUrl;

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderBelongto() {
        return orderBelongto;
    }

    public String getOrderBelongtoDesc() {
        return orderBelongtoDesc;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeDesc() {
        return invoiceTypeDesc;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceBelongto() {
        return invoiceBelongto;
    }

    public String getInvoiceBelongtoDesc() {
        return invoiceBelongtoDesc;
    }

    public String getInvoiceBelongtoHeadUrl() {
        return invoiceBelongtoHeadUrl;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getApproveId() {
        return approveId;
    }
}
