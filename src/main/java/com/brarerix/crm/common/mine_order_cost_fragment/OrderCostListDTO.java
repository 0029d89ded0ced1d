package com.brarerix.crm.common.mine_order_cost_fragment;

/**
 * Paging input for the costs of one order; queryType says which costs are asked for.
 */
public class OrderCostListDTO {

    private int queryType;
    private String orderId;
    private int page;
    private int limit;

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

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
