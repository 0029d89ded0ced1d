/*
 * A setter-filled holder; customerBelongto is a Long, so it stays null if never set, and the
 * transfer remark is stored as given, empty or null included.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * Hands a customer over to another owner.
 */
public class ShiftConsumerDTO {

    private String customerId;
    private Long customerBelongto;
    private String customerTransferRemark;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerBelongto(Long customerBelongto) {
        this.customerBelongto = customerBelongto;
    }

    public void setCustomerTransferRemark(String customerTransferRemark) {
        this.customerTransferRemark = customerTransferRemark;
    }
}
