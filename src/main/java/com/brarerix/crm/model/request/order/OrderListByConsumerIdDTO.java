/*
 * A setter-filled paging holder; teamId, pageNum and pageSize are primitives that read 0 when
 * unset, and the customer and order ids are strings stored as given.
 */
package com.brarerix.crm.model.request.order;

/**
 * Paging input for the orders of one customer.
 */
public class OrderListByConsumerIdDTO {

    private long teamId;
    private String customerId;
    private int pageNum;
    private int pageSize;
    private String orderId;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
