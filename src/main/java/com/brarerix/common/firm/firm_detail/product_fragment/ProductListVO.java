/*
 * One page of products as received. Each entry exposes its id, name, comment text and photo string
 * through getters only.
 */
package com.brarerix.common.firm.firm_detail.product_fragment;

import java.util.List;

/**
 * 公司号产品的分页列表。
 */
public class ProductListVO {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A static nested class, so each entry holds no reference to an outer ProductListVO instance.
     */
    public static class ListBean {
        private String productId;
        private String productName;
        private String productComment;
        private String productPhoto;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductComment() {
            return productComment;
        }

        public String getProductPhoto() {
            return productPhoto;
        }
    }
}
