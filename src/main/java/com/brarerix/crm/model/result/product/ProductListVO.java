/*
 * Holds one page of products as selectable rows with page and total counts; the checked flag is
 * the only field with a setter, so the selection lives on the row.
 */
package com.brarerix.crm.model.result.product;

import java.util.List;

/**
 * One page of a product list.
 */
public class ProductListVO {

    private List<ListBean> list;
    private int pages;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Unlike the order and chance rows, this row is not Serializable.
     */
    public static class ListBean {

        private String productId;
        private boolean checked;
        private String productName;
        private String productNumber;
        /**
         * The standard price and the photo are Strings; nothing here parses the price or loads the
         * photo.
         */
        private String productStandardPrice;
        private String productPhoto;

        public String getProductId() {
            return productId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public String getProductPhoto() {
            return productPhoto;
        }
    }
}
