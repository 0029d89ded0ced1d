/*
 * Carries the list of product-quote ids to delete from an opportunity, as Strings set through its
 * only accessor.
 */
package com.brarerix.crm.chance.model.request;

import java.util.List;

public class ChanceProductDeleteRequst {
    /**
     * 商机关联商品列表id
     */
    private List<String> productQuoteIds;

    public void setProductQuoteIds(List<String> productQuoteIds) {
        this.productQuoteIds = productQuoteIds;
    }
}
