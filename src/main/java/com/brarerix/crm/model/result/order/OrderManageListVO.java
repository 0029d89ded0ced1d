/*
 * Holds one page of orders as selectable rows plus page and total counts. The wrapper is
 * read-only, and each row has setters for its checked flag, id and name, so client code can build
 * or mark a row without reflection, while the row's other fields stay null unless filled
 * reflectively.
 */
package com.brarerix.crm.model.result.order;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an order list.
 */
public class OrderManageListVO {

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
     * Only the row implements Serializable, so a single order row can go through Java
     * serialization on its own.
     */
    public static class ListBean implements Serializable {

        private boolean checked;
        private String orderId;
        private String orderName;
        private String joinUserName;
        /**
         * Prices and the uncollected amount are Strings, so no arithmetic or rounding happens
         * here; a caller that sums them has to parse them first.
         */
        private String orderStandardPrice;
        private String orderTotalPrice;
        private String joinUserHeadUrl;
        private String uncollectedAmount;
        /**
         * signBillTime and createTime are text, so this class does no date parsing.
         */
        private String signBillTime;
        private String customerName;
        private String createTime;
        private String createByDesc;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getJoinUserName() {
            return joinUserName;
        }

        public String getOrderStandardPrice() {
            return orderStandardPrice;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public String getJoinUserHeadUrl() {
            return joinUserHeadUrl;
        }

        public String getUncollectedAmount() {
            return uncollectedAmount;
        }

        public String getSignBillTime() {
            return signBillTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateByDesc() {
            return createByDesc;
        }
    }
}
