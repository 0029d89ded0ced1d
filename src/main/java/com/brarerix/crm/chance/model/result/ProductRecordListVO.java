/*
 * Describes one quoted product line on an opportunity. All fields are read through getters, with
 * no setters or derived values.
 */
package com.brarerix.crm.chance.model.result;

public class ProductRecordListVO {
    private String productQuoteId;
    private String chanceId;
    private String productId;
    private String productName;
    /**
     * An Integer rather than an int, so it can be null, and unboxing a null to int throws
     * NullPointerException.
     */
    private Integer productCount;
    private String productNumber;
    /**
     * The three prices are text, and the class does not compute the total or real price from the
     * standard price and count, so the values may disagree.
     */
    private String productStandardPrice;
    private String productTotalPrice;//报价
    private String productRealPrice;//实际报价
    private String productSpec;//商品型号
    private String productComment;//商品备注


    public String getProductQuoteId() {
        return productQuoteId;
    }

    public String getProductId() {
        return productId;
    }

    public String getChanceId() {
        return chanceId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductStandardPrice() {
        return productStandardPrice;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductComment() {
        return productComment;
    }
}
