/*
 * Holds the fields of a refund submission: customer, order and contact references with their
 * display names, the refund amount, date, type and text, two order prices and two person
 * references. Every field is private and is written only through its setter, and the class adds no
 * getters, checks or derived values of its own.
 */
package com.brarerix.crm.model.request.refund;

import com.brarerix.oa.model.request.approval.BaseAddApproveDTO;

/**
 * Extending BaseAddApproveDTO means a refund request also carries whatever fields that base
 * declares; this subclass adds only the refund values below.
 */
public class RefundCreateDTO extends BaseAddApproveDTO {
    private String customerId; // 客户id
    private String customerName; // 客户名称
    private String orderId; // 订单id
    private String orderName; // 订单名称
    private String contactsId; // 联系人id
    private String contactsName; // 联系人名称
    /**
     * The amount is kept as a String, so nothing here parses it or checks its scale or sign.
     */
    private String refundMoney; // 金额
    /**
     * Boxed types let the date and type stay null when never set, where a primitive would silently
     * default to 0.
     */
    private Long refundDate; // 日期
    private Integer refundType; // 类型
    private String refundContent; // 内容
    /**
     * Both order prices are text like the refund amount, and nothing here compares them with
     * refundMoney.
     */
    private String orderStandardPrice; // 标准报价
    private String orderTotalPrice;
    private String principalId;
    private String primaryContact;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundDate(Long refundDate) {
        this.refundDate = refundDate;
    }

    public void setRefundType(Integer refundType) {
        this.refundType = refundType;
    }

    public void setRefundContent(String refundContent) {
        this.refundContent = refundContent;
    }

    public void setOrderStandardPrice(String orderStandardPrice) {
        this.orderStandardPrice = orderStandardPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }
}
