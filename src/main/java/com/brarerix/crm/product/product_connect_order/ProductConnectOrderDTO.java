package com.brarerix.crm.product.product_connect_order;

/**
 * Paging input for the orders or chances a product is in.
 */
public class ProductConnectOrderDTO {

    private int page;
    private int limit;
    private String productId;
    private String orderName;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
