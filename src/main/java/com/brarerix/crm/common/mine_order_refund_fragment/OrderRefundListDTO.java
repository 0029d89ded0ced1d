/*
 * Setter-only query for one order's refunds, paged by page and limit; both are ints that read zero
 * until set, and orderId stays null.
 */
package com.brarerix.crm.common.mine_order_refund_fragment;

/**
 * Paging input for the refunds of one order.
 */
public class OrderRefundListDTO {

    private String orderId;
    private int page;
    private int limit;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
