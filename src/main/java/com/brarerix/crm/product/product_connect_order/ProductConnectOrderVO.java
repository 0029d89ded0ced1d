/*
 * Holds one page of the linked-order query result; it has only getters, so its values come from
 * parsing the response.
 */
package com.brarerix.crm.product.product_connect_order;

import java.util.List;

/**
 * 关联订单
 */
public class ProductConnectOrderVO {

    /**
     * Count of linked orders the user may see, shown as the second figure in the summary line.
     */
    private int total;
    private int page;
    private int limit;
    /**
     * The list screen turns load-more off once its page reaches this value.
     */
    private int pages;
    /**
     * Rows of this page; if null or empty, nothing is appended.
     */
    private List<ListBean> list;

    /**
     * One linked order per list row; orderId is what a tap passes to the order detail, and an
     * empty awaitBackMoney is shown as 0.
     */
    public static class ListBean {

        private String orderId;
        private String orderName;
        private String userId;
        private String userName;
        private String userHeadUrl;
        private String orderMarketMoney;
        private String awaitBackMoney;
        private String signBillTime;
        private String customerId;
        private String customerName;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getOrderMarketMoney() {
            return orderMarketMoney;
        }

        public String getAwaitBackMoney() {
            return awaitBackMoney;
        }

        public String getSignBillTime() {
            return signBillTime;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }
}
