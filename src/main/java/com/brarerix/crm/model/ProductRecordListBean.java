/*
 * Describes one quoted product line, with fields split by direction. orderId, teamId,
 * organizationId and productSellPrice can only be set, while productName, productStandardPrice,
 * productQuoteId and productId can only be read. The remaining fields have both a getter and a
 * setter.
 */
package com.brarerix.crm.model;

/**
 * One product line of a chance's or an order's quote: the product, its prices and count.
 * Prices are kept as text.
 */
public class ProductRecordListBean {

    private String orderId;
    private String teamId;
    private String organizationId;
    private String productName;
    private String productStandardPrice;
    private String productRealPrice;
    /**
     * productCount is a boxed Integer and may be null, and unboxing it, as in int n =
     * getProductCount(), would then throw a NullPointerException.
     */
    private Integer productCount;
    private String productComment;
    /**
     * The total is stored, not computed: a real price of "12.50" and a count of 4 do not produce
     * "50.00" here, and changing the count to 5 leaves any total already set unchanged.
     */
    private String productTotalPrice;
    private String productQuoteId;
    private String productId;
    private String productSellPrice;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductStandardPrice() {
        return productStandardPrice;
    }

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public void setProductRealPrice(String productRealPrice) {
        this.productRealPrice = productRealPrice;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public String getProductComment() {
        return productComment;
    }

    public void setProductComment(String productComment) {
        this.productComment = productComment;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(String productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public String getProductQuoteId() {
        return productQuoteId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductSellPrice(String productSellPrice) {
        this.productSellPrice = productSellPrice;
    }
}
