/*
 * Read-only holder for a refund draft: it adds customer, order, contact and refund details to
 * BaseDraftVO. Every value is kept as a String, and only getters are declared, each returning its
 * field unchanged.
 */
package com.brarerix.crm.refund.model;

import com.brarerix.oa.model.result.approval.BaseDraftVO;

public class DraftRefundVO extends BaseDraftVO{

    /**
     * 所属客户id
     */
    private String customerId;
    /**
     * 所属客户名称
     */
    private String customerName;
    /**
     * 所属订单id
     */
    private String orderId;
    /**
     * 所属订单名称
     */
    private String orderName;
    /**
     * 关联联系人id
     */
    private String contactsId;
    /**
     * 关联联系人名称
     */
    private String contactsName;
    /**
     * 退款金额
     */
    private String refundMoney;
    /**
     * 退款日期
     */
    private String refundDate;
    /**
     * 退款方式
     */
    private String refundType;
    /**
     * 退款说明
     */
    private String refundContent;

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

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * The amount stays text here; it is not parsed or checked as a number.
     */
    public String getRefundMoney() {
        return refundMoney;
    }

    /**
     * The date is returned as stored, with no format applied or enforced in this class.
     */
    public String getRefundDate() {
        return refundDate;
    }

    /**
     * The refund method is held as a plain string with no mapping to a description.
     */
    public String getRefundType() {
        return refundType;
    }

    public String getRefundContent() {
        return refundContent;
    }
}
