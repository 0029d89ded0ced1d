/*
 * Holds one page of the user's costs that a reimbursement can claim, as rows with total and page
 * counts. Only a row's costDate can change after creation, through its setter; every other field
 * keeps what reflection put there, or null.
 */
package com.brarerix.crm.model.result.reimburse;

import java.util.List;

/**
 * One page of the user's own costs that a reimbursement can claim.
 */
public class MyCostListVO {

    private List<ListBean> list;
    private int total;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {

        private String costDate;
        private String costId;
        private String costName;
        private String customerId;
        private String customerName;
        /**
         * costAmount and costTrueAmount are separate text values; this class does not compare them
         * or derive one from the other.
         */
        private String costAmount;
        private String costTrueAmount;

        public String getCostDate() {
            return costDate;
        }

        public void setCostDate(String costDate) {
            this.costDate = costDate;
        }

        public String getCostId() {
            return costId;
        }

        public String getCostName() {
            return costName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public String getCostTrueAmount() {
            return costTrueAmount;
        }
    }
}
