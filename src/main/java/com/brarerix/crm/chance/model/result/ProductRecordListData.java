/*
 * Carries quote totals for an opportunity together with the list of quoted product lines, all
 * through getters only.
 */
package com.brarerix.crm.chance.model.result;

import java.util.List;

/**
 * 商机详情 报价单列表带数据
 */
public class ProductRecordListData {
    private String productTotalPrice;
    private String productRealPrice;
    private int productCount;
    /**
     * productRecordCount is stored apart from queryOrderQuoteList, so it need not equal the list
     * size. The list itself may be null.
     */
    private int productRecordCount;

    private List<ProductRecordListVO> queryOrderQuoteList;

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getProductRecordCount() {
        return productRecordCount;
    }

    public List<ProductRecordListVO> getQueryOrderQuoteList() {
        return queryOrderQuoteList;
    }
}
