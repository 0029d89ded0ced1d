/*
 * Carries one page of sales opportunity records: page counts plus ListEntity rows, each with the
 * owner, opportunity name, sales stage code and name, estimated amount, expected signing date and
 * customer. The outer fields have getters only and are never assigned in this class, so getList
 * returns null until the list is filled from outside. It returns the stored list itself, not a
 * copy.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class ChanceAddRecordVO {
    private int pageTotal;

    private int pages;

    private List<ListEntity> list;

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * ListEntity is a non-static inner class, so creating a row needs an enclosing
     * ChanceAddRecordVO instance.
     */
    public class ListEntity {
        private String teamId;

        private String userId;

        private String userName;

        private String userHeadUrl;

        private String chanceId;

        private String chanceName;

        private String salesStage;

        private String salesStageName;

        /**
         * Amount and signing date are Strings passed through as they are, with no parsing.
         */
        private String estimatedSalesAmount;

        private String expectedSigningDate;

        private String customerId;

        /**
         * This is the only row field with a setter; with the getter isShowTopTime() and
         * setShowTopTime, the JavaBean property name is showTopTime, not isShowTopTime.
         */
        private boolean isShowTopTime;

        public boolean isShowTopTime() {
            return isShowTopTime;
        }

        public void setShowTopTime(boolean showTopTime) {
            isShowTopTime = showTopTime;
        }

        public String getChanceId() {
            return chanceId;
        }

        public String getChanceName() {
            return chanceName;
        }

        public String getSalesStage() {
            return salesStage;
        }

        public String getSalesStageName() {
            return salesStageName;
        }

        public String getEstimatedSalesAmount() {
            return estimatedSalesAmount;
        }

        public String getExpectedSigningDate() {
            return expectedSigningDate;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCustomerId()
        {
            return customerId;
        }
    }

}
