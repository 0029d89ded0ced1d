/*
 * Read-only payment details for an order. Every field has a getter only, and the numeric fields
 * are boxed, so any of them may be null.
 */
package com.brarerix.common.market.entity;

/**
 * 订单的支付信息。
 */
public class PayMessageBean {
    private String orderNumber;
    private Double payAmount;
    /**
     * payType and isInvoice are int codes whose values are not defined here.
     */
    private Integer payType;
    private String payTime;
    private String userName;
    private String userPhone;
    private Integer isInvoice;

    public String getOrderNumber() {
        return orderNumber;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Integer getIsInvoice() {
        return isInvoice;
    }
}
