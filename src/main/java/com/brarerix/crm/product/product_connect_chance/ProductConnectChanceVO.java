/*
 * Holds one page of the linked-opportunity response: paging figures plus the opportunity rows.
 * With no setters, its fields are filled only when the presenter parses the JSON reply.
 */
package com.brarerix.crm.product.product_connect_chance;

import java.util.List;

/**
 * 关联商机VO
 */
public class ProductConnectChanceVO {

    /**
     * Shown by the activity as the number of opportunities the user can see.
     */
    private int total;
    /**
     * Echoes the request paging. The activity does not read this field or limit.
     */
    private int page;
    private int limit;
    /**
     * Page count. The activity turns off load-more once its page reaches this value.
     */
    private int pages;
    /**
     * May be null or empty, and the activity checks it before appending.
     */
    private List<ListBean> list;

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

    /**
     * One opportunity row, carrying the ids for the detail screen and the text shown in a list
     * item.
     */
    public static class ListBean {

        private String customerId;
        private String chanceId;
        private String chanceName;
        private String userId;
        private String userName;
        private String userHeadUrl;
        /**
         * Numeric stage code kept as a string. The adapter parses it to choose the level icon and
         * treats an empty value as the first stage.
         */
        private String salesStage;
        private String salesStageDesc;
        /**
         * Kept as a string and rendered through CRMUtils.setMoneyText.
         */
        private String estimatedSalesAmount;
        private String expectedSigningDate;

        public String getCustomerId() {
            return customerId;
        }

        public String getChanceId() {
            return chanceId;
        }

        public String getChanceName() {
            return chanceName;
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

        public String getSalesStage() {
            return salesStage;
        }

        public String getSalesStageDesc() {
            return salesStageDesc;
        }

        public String getEstimatedSalesAmount() {
            return estimatedSalesAmount;
        }

        public String getExpectedSigningDate() {
            return expectedSigningDate;
        }
    }
}
