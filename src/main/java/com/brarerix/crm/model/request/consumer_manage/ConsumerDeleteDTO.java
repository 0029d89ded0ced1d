/*
 * Write-only request body naming a customer by id, with its parent id and level, plus the
 * isDelContacts flag, which stays false unless setDelContacts is called.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * 删除客户
 */


public class ConsumerDeleteDTO {

    private String customerId;
    private String customerParentId;
    private Integer customerLevel;
    private boolean isDelContacts;

    public void setDelContacts(boolean delContacts) {
        isDelContacts = delContacts;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public void setCustomerLevel(Integer customerLevel) {
        this.customerLevel = customerLevel;
    }
}
