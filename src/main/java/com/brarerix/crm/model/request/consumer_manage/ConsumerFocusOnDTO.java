/*
 * Write-only request body naming a customer by id together with an integer customerNature code,
 * which stays null unless set.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * 关注客户
 */


public class ConsumerFocusOnDTO {

    private String customerId;
    private Integer customerNature;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerNature(Integer customerNature) {
        this.customerNature = customerNature;
    }
}
