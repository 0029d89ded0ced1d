/*
 * A setter-filled holder for one move request; customerBelongto is a Long and may stay null, while
 * the three ids are strings stored without checks.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * Moves a customer into a public sea (pool).
 */
public class ConsumerRemoveToPublicSeaDTO {

    private Long customerBelongto;
    private String customerId;
    private String customerParentId;
    private String seasId;

    public void setCustomerBelongto(Long customerBelongto) {
        this.customerBelongto = customerBelongto;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
