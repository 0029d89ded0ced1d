/*
 * Carries quote totals, with the total and real prices as Strings and the item count as an int,
 * through getters only and without any computation.
 */
package com.brarerix.crm.chance.model.result;

/**
 * 商品报价Data
 */
public class ProductRecordData {
    private String productTotalPrice;
    private String productRealPrice;
    private int productCount;

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }
}
