/*
 * Holds the detail of one received payment, with links to its order, plan and customer and the
 * names of the creator, payee and organization. The fields have getters only, so outside
 * reflection they keep their default values.
 */
package com.brarerix.crm.model.result.payment_manage;

/**
 * One payment received, with its order, plan period and customer.
 */
public class PaymentManageDetailVO {

    private String createBy;
    private String viewBackPayRecordName;
    private String orderName;
    /**
     * Money and time are Strings; this class neither parses nor checks them.
     */
    private String backPayMoney;
    private String createUserUrl;
    private String backPayTime;
    private String payeeName;
    private String customerName;
    /**
     * viewBackPayPariods is the text form, while backPayPeriods below holds the number as a
     * primitive int that reads 0 when absent.
     */
    private String viewBackPayPariods;
    private String viewPayType;
    private String backPayRecordId;
    private String createByName;
    private String organizationName;
    private String createTime;
    private String customerId;
    /**
     * orderStatus is a boxed Integer, so a missing status reads null and must be checked before
     * unboxing.
     */
    private Integer orderStatus;
    private String orderId;
    /**
     * orderId, planId and customerId are String ids that tie this record to its order, plan and
     * customer.
     */
    private String planId;
    private int backPayPeriods;
    private String remark;

    public String getCreateBy() {
        return createBy;
    }

    public String getViewBackPayRecordName() {
        return viewBackPayRecordName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getBackPayMoney() {
        return backPayMoney;
    }

    public String getCreateUserUrl() {
        return createUserUrl;
    }

    public String getBackPayTime() {
        return backPayTime;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getViewBackPayPariods() {
        return viewBackPayPariods;
    }

    public String getViewPayType() {
        return viewPayType;
    }

    public String getBackPayRecordId() {
        return backPayRecordId;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlanId() {
        return planId;
    }

    public int getBackPayPeriods() {
        return backPayPeriods;
    }

    public String getRemark() {
        return remark;
    }
}
